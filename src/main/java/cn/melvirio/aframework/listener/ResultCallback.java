/*
 * Two-outcome callback reporting success or failure with no payload.
 */
package cn.melvirio.aframework.listener;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
