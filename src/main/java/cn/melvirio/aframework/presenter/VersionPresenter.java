/*
 * Fetches a version list from a URL, parses it into AppVersion items, and passes the first item to
 * an attached UpdateView. The request is tagged with the view's request tag when it is queued.
 */
package cn.melvirio.aframework.presenter;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.bean.AppVersion;
import cn.melvirio.aframework.listener.ListResponseListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.view.UpdateView;

import java.util.List;

public class VersionPresenter extends BasePresenter {

    protected UpdateView view;

    @Override
    public void attachView(BaseView view) {
        // A view that isn't an UpdateView is ignored, and the field keeps its previous value.
        if (view instanceof UpdateView) {
            this.view = (UpdateView) view;
        }
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public void checkVersion(String url) {
        if (view == null) {
            return;
        }
        // The listener parses the response into AppVersion objects. An error goes to
        // VolleyErrorListener with the same view.
        StringParamRequest request = new StringParamRequest(url, new ListResponseListener<AppVersion>(view, "版本更新", AppVersion.class) {
            @Override
            public void onListParsed(List<AppVersion> list) {
                // A null or empty list produces no callback, so the view hears nothing.
                if (list != null && list.size() > 0) {
                    // Qualified so the call reads the presenter's field as it is when the response
                    // arrives.
                    VersionPresenter.this.view.onVersionResult(list.get(0));
                }
            }
        }, new VolleyErrorListener(view, "版本更新"));
        NetworkManager.addRequest(request, view.getRequestTag());
    }
}
