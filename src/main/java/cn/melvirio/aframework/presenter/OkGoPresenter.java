/*
 * Sends a form POST through OkGo and routes each callback stage to the attached DataView. The view
 * shows loading on start, receives the body on success and the message on error, and loading is
 * dismissed on finish.
 */
package cn.melvirio.aframework.presenter;

import android.text.TextUtils;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.ToastUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

public class OkGoPresenter extends ViewPresenter {

    @Override
    public void request(String url, Map<String, String> params) {
        // With no view attached, nothing is sent.
        if (view == null) {
            return;
        }
        Request request = OkGo.post(url);
        for (String key : params.keySet()) {
            request.params(key, params.get(key));
        }
        // The view's request tag groups this request with others from the same view.
        request.tag(view.getRequestTag());
        // The callbacks read the view field when they run, not when the request was sent.
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                view.showLoading(AppHolder.context.getString(R.string.loading));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty body is only skipped; onFinish still dismisses the loading indicator.
                if (!TextUtils.isEmpty(body)) {
                    ToastUtils.log("onSuccessResponse", body);
                    view.onSuccessResponse(body);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Throwable throwable = response.getException();
                if (throwable != null) {
                    String error = response.toString();
                    // The view is told of the error only when the exception has a message.
                    // Otherwise the text stays as response.toString() and is only logged.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        error = throwable.getMessage();
                        view.onErrorResponse(error);
                    }
                    ToastUtils.log("onErrorResponse", error);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

        });
    }
}
