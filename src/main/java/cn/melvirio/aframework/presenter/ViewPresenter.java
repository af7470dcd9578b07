/*
 * Holds the DataView that the network presenters report to and fixes their request(url, params)
 * contract.
 */
package cn.melvirio.aframework.presenter;

import java.util.Map;

import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.view.DataView;

public abstract class ViewPresenter extends BasePresenter {

    protected DataView view;

    @Override
    public void attachView(BaseView view) {
        // Only a DataView is kept; any other view leaves the previous value in place.
        if (view instanceof DataView) {
            this.view = (DataView) view;
        }
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    public abstract void request(String url, Map<String, String> params);

}
