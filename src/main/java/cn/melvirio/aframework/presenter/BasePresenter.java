/*
 * Base presenter that a screen attaches a view to and detaches it from; each subclass decides
 * which view types it keeps. The owning screen drives the event bus registration and the state
 * hooks, whose save and restore bodies do nothing here.
 */
package cn.melvirio.aframework.presenter;

import android.os.Bundle;

import cn.melvirio.aframework.view.BaseView;

public abstract class BasePresenter {

    /**
     * savedInstanceState is not used. Each call should be paired with unregisterEventBus on the
     * same instance.
     */
    public void registerEventBus(Bundle savedInstanceState) {
        app.event.bus.EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        app.event.bus.EventBus.getDefault().unregister(this);
    }

    /**
     * 恢复视图状态
     * @param savedInstanceState
     */
    public void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * 保存视图状态
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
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
