/*
 * Sends a request through NetworkManager with the given params and reports to the attached
 * DataView. It checks connectivity first, shows loading while the request runs, and dismisses
 * loading before passing on the response or the error text.
 */
package cn.melvirio.aframework.presenter;

import android.text.TextUtils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.R;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

public class VolleyPresenter extends ViewPresenter {

    @Override
    public void request(String url, Map<String, String> params) {
        if (view == null) {
            return;
        }
        // When offline, nothing is queued and no loading is shown; the view only gets the
        // connect_error string.
        if (NetworkManager.isNetworkAvailable(AppHolder.context)) {
            view.showLoading(AppHolder.context.getString(R.string.loading));
            NetworkManager.addRequest(new StringParamRequest(url, params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ToastUtils.log("onSuccessResponse", response);
                    view.dismissLoading();
                    view.onSuccessResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtils.logError("onErrorResponse", volleyError);
                    view.dismissLoading();
                    // Later sources override earlier ones: toString, then the message, then the
                    // raw response body. For example, an error response that carries a body
                    // reports the body text, whatever the message says.
                    String error = volleyError.toString();
                    if (!TextUtils.isEmpty(volleyError.getMessage())) {
                        error = volleyError.getMessage();
                    }
                    if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                        error = new String(volleyError.networkResponse.data);
                    }
                    view.onErrorResponse(error);
                }
            }), view.getRequestTag());
        } else {
            view.onErrorResponse(AppHolder.context.getString(R.string.connect_error));
        }
    }

}
