/*
 * Leaves onSuccess empty so subclasses only have to implement onFailure.
 */
package cn.melvirio.aframework.listener;

/**
 * 默认成功回调
 */
public abstract class BaseResultCallback implements ResultCallback {
    @Override
    public void onSuccess() {

    }
}
