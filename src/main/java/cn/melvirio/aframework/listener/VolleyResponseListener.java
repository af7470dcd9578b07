/*
 * Base Volley string listener that runs shared response handling before subclass code. On each
 * response it hides loading and saves the raw body under cacheKey if one is set. An unauthorized
 * response goes to the page's onErrorCodeResponse, and the message is then shown according to
 * responseMode. Only responses JsonResponse judges successful reach handleResponse. Nothing runs
 * when the page is null, so handleResponse then never fires.
 */
package cn.melvirio.aframework.listener;

import android.text.TextUtils;

import com.android.volley.Response;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.view.BaseView;

public abstract class VolleyResponseListener implements Response.Listener<String> {

    protected BaseView activity; // 活动页面
    protected String cacheKey; // 缓存key
    /**
     * 0 shows no message, 1 shows it only on success, 2 only on failure, and 3 always, whatever
     * the outcome.
     */
    protected int responseMode; // message提示模式

    public VolleyResponseListener(BaseView activity) {
        this(activity, null);
    }

    public VolleyResponseListener(BaseView activity, String cacheKey) {
        this(activity, cacheKey, 0);
    }

    public VolleyResponseListener(BaseView activity, String cacheKey, int responseMode) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.responseMode = responseMode;
    }

    @Override
    public void onResponse(String response) {
        if (activity != null) {
            activity.dismissLoading();
        }
        if (activity != null) {
            // The body is cached before any status check, so unauthorized and failed responses are
            // stored too.
            if (!TextUtils.isEmpty(cacheKey)) {
                ToastUtils.saveCache(cacheKey, response);
            }
            // Returns before any message display or handleResponse, so an unauthorized response
            // reaches only onErrorCodeResponse with its message.
            if (JsonResponse.isUnauthorized(response)) {
                activity.onErrorCodeResponse(JsonResponse.getMessage(response));
                return;
            }
            // Mode 3 shows the message here, before the success check, and is not matched by the
            // mode 1 or mode 2 branches below.
            if (responseMode == 3) {//两者都提示
                JsonResponse.showMessage(AppHolder.appContext, response);
            }
            if (JsonResponse.isSuccess(response)) {
                if (responseMode == 1) {
                    JsonResponse.showMessageIfSuccess(AppHolder.appContext, response);
                }
                handleResponse(response);
            } else {//状态码错误
                if (responseMode == 2) {
                    JsonResponse.showMessageIfFailed(AppHolder.appContext, response);
                }
            }
        }
    }

    /**
     * Called only for successful responses from a non-null page.
     */
    public abstract void handleResponse(String response);
}
