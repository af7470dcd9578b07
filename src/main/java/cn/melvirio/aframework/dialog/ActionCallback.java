/*
 * Single no-argument callback fired when some action happens.
 */
package cn.melvirio.aframework.dialog;

public interface ActionCallback {
    void onAction();
}
