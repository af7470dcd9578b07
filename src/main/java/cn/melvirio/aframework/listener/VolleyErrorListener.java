/*
 * Volley error listener that hides the page's loading indicator, optionally logs the error and
 * optionally shows a toast. Logging happens only with a non-empty log tag and the toast only with
 * a non-empty message. The shorter constructors pass null for both, so by default it only
 * dismisses loading.
 */
package cn.melvirio.aframework.listener;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.view.BaseView;

public class VolleyErrorListener implements Response.ErrorListener {

    protected BaseView activity;
    protected String logTag;
    protected String toastMessage;

    public VolleyErrorListener(BaseView activity) {
        this(activity, null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With a null page nothing happens at all, including logging and the toast.
        if (activity != null) {
            activity.dismissLoading();
            if (!TextUtils.isEmpty(logTag)) {
                ToastUtils.logError(logTag, error);
            }
            if (!TextUtils.isEmpty(toastMessage)) {
                // Uses the application context from AppHolder rather than the page.
                ToastUtils.showToast(AppHolder.appContext, toastMessage, true);
            }
        }
    }

    public VolleyErrorListener(BaseView activity, String logTag) {
        this(activity, logTag, null);
    }

    public VolleyErrorListener(BaseView activity, String logTag, String toastMessage) {
        this.activity = activity;
        this.logTag = logTag;
        this.toastMessage = toastMessage;
    }
}
