/*
 * The contract between a screen and the framework code driving it: loading display, keyboard, the
 * tag its requests carry, and the login checks and redirects that responses may trigger.
 */
package cn.melvirio.aframework.view;

import android.content.Intent;

/**
 * What the framework's listeners, callbacks and presenters ask of a screen.
 */
public interface BaseView {

    void showLoading(CharSequence msg);

    void dismissLoading();

    String getRequestTag();

    void hideSoftKeyboard();

    void showSoftKeyboard();

    /** A response that says the login is no longer valid, with the server's message. */
    void onErrorCodeResponse(String message);

    void initData();

    boolean isLogin();

    void toLoginActivity();

    void toLoginSuccess(Intent intent);
}
