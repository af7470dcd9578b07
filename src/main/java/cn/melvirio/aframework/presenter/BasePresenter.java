package cn.melvirio.aframework.presenter;

import android.os.Bundle;

import cn.melvirio.aframework.view.BaseView;

public abstract class BasePresenter {

    public void registerEventBus(Bundle savedInstanceState) {
        e.a.a.a.a().j(this);
    }

    public void unregisterEventBus() {
        e.a.a.a.a().l(this);
    }

    /**
     * 恢复视图状态
     * @param savedInstanceState
     */
    public void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * 加载到页面
     * @param view
     */
    public abstract void attachView(BaseView view);

    /**
     * 结束后释放
     */
    public abstract void detachView();

}
