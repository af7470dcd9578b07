/*
 * The base listener for string responses. Each reply first clears the loading state and is logged,
 * then exactly one outcome hook runs, chosen by the status tests in order. Subclasses must
 * implement onSuccess and may override onFailure or any handleType hook. A hook that is overridden
 * without calling super skips both the failure toast and onFailure. The constructors set the
 * fields once, and every response reads them.
 */
package com.selsanex.toushi.net;

import android.content.Context;

import com.android.volley.Response;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.view.BaseView;

/**
 * Routes the app's server responses. It hides the screen's loading, logs the body under logTag,
 * then calls onSuccess for code 200, handleLoginRequired when the token is no longer valid (401,
 * or 1002: logged in on another device), the handleType hook of the other codes the app acts on,
 * and onFailure for the rest.
 * <p>
 * mode picks the server message toasts: 0 none, 1 on success, 2 on failure, 3 always.
 */
public abstract class ApiResponseHandler implements Response.Listener<String> {

    protected BaseView view;
    protected String logTag;
    protected int mode;
    protected Context context;

    public ApiResponseHandler(BaseView view, String logTag, int mode) {
        // A BaseView that is also a Context, such as an activity screen, doubles as the toast
        // context. Otherwise the four-argument constructor falls back to the application context.
        this(view, logTag, mode, view instanceof Context ? (Context) view : null);
    }

    public ApiResponseHandler(BaseView view, String logTag, int mode, Context context) {
        this.view = view;
        this.logTag = logTag;
        this.mode = mode;
        // Context ends up non-null whenever AppHolder.appContext is set.
        this.context = context != null ? context : AppHolder.appContext;
    }

    @Override
    public void onResponse(String response) {
        hideLoading();
        ToastUtils.log(logTag, response);
        // Mode 3 shows the message before the branch, so it appears for every outcome, including
        // an expired login. Modes 1 and 2 show it only on their own branch below.
        if (mode == 3) {
            JsonResponse.showMessage(context, response);
        }
        if (JsonResponse.isSuccess(response)) {
            if (mode == 1) {
                JsonResponse.showMessage(context, response);
            }
            onSuccess(response);
        } else if (JsonResponse.isUnauthorized(response) || JsonResponse.isStatusCode1002(response)) {
            // This path is checked before the other codes. It never toasts in mode 2 and never
            // calls onFailure.
            handleLoginRequired(response);
        } else if (JsonResponse.isStatusCode1001(response)) {
            handleType1(response);
        } else if (JsonResponse.isStatusCode1003(response)) {
            handleType2(response);
        } else if (JsonResponse.isStatusCode1004(response)) {
            handleType3(response);
        } else if (JsonResponse.isStatusCode1005(response)) {
            handleType4(response);
        } else if (JsonResponse.isStatusCode1006(response)) {
            handleType5(response);
        } else if (JsonResponse.isStatusCode1008(response)) {
            handleType6(response);
        } else if (JsonResponse.isStatusCode1009(response)) {
            handleType7(response);
        } else {
            fail(response);
        }
    }

    public abstract void onSuccess(String response);

    /** An ordinary failure (code 0 and codes with no hook of their own). */
    public void onFailure() {
    }

    /** The token is no longer valid: the local login is cleared. */
    public void handleLoginRequired(String response) {
        // Subclasses that override this must call super, or the stored login is not cleared.
        AppConfig.logout(context);
    }

    /** 1001: the request needs a logged-in user. */
    public void handleType1(String response) {
        // Each default hook falls back to fail, so an unhandled special code behaves like an
        // ordinary failure: a toast in mode 2, then onFailure.
        fail(response);
    }

    /** 1003: the content needs VIP. */
    public void handleType2(String response) {
        fail(response);
    }

    /** 1004: a notice to show. */
    public void handleType3(String response) {
        fail(response);
    }

    /** 1005: the content is covered until the user opens VIP. */
    public void handleType4(String response) {
        fail(response);
    }

    /** 1006: the keyword monitoring quota is used up. */
    public void handleType5(String response) {
        fail(response);
    }

    /** 1008: the user must contact customer service or open VIP. */
    public void handleType6(String response) {
        fail(response);
    }

    /** 1009: the keyword is subscribed already. */
    public void handleType7(String response) {
        fail(response);
    }

    public void hideLoading() {
        // A null view is skipped, so handlers built without a screen still run.
        if (view != null) {
            view.dismissLoading();
        }
    }

    private void fail(String response) {
        // Example: LoginActivity's mode 2 toasts here. Mode 3 has already toasted in onResponse,
        // so it does not toast again.
        if (mode == 2) {
            JsonResponse.showMessage(context, response);
        }
        onFailure();
    }
}
