package cn.melvirio.aframework.presenter;

import android.text.TextUtils;

import cn.melvirio.aframework.R;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.ToastUtils;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

public class OkGoPresenter extends ViewPresenter {

    @Override
    public void request(String url, Map<String, String> params) {
        if (view == null) {
            return;
        }
        Request request = c.d.a.b.w(url);
        for (String key : params.keySet()) {
            request.params(key, params.get(key));
        }
        request.tag(view.getRequestTag());
        request.execute(new c.d.a.e.e_2() {

            @Override
            public void d(Request<String, ? extends Request> request) {
                super.d(request);
                view.showLoading(AppHolder.context.getString(R.string.loading));
            }

            @Override
            public void c(com.lzy.okgo.model.b<String> response) {
                String body = response.a();
                if (!TextUtils.isEmpty(body)) {
                    ToastUtils.log("onSuccessResponse", body);
                    view.onSuccessResponse(body);
                }
            }

            @Override
            public void b(com.lzy.okgo.model.b<String> response) {
                super.b(response);
                Throwable throwable = response.d();
                if (throwable != null) {
                    String error = response.toString();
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
