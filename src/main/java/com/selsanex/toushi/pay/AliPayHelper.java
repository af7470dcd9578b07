/*
 * Each pay call runs one payment on a new thread and reads only the resultStatus entry of the
 * SDK's result map. It then switches back to the UI thread before calling the listener. The
 * listener must be set before pay is called, because the callback uses whatever the field holds at
 * that moment.
 */
package com.selsanex.toushi.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：把服务器签好的订单交给支付宝（payV2 阻塞，故在子线程调用）。The listener hears the outcome
 * on the main thread: "9000" paid, "6001" cancelled, anything else failed. Callers re-query the order
 * on the server whatever they hear.
 */
public class AliPayHelper {

    public interface AliPayResultListener {
        void onAliPaySuccess();

        void onAliPayFailed();

        void onAliPayCancel();
    }

    private final Activity activity;
    private AliPayResultListener listener;

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnAliPayV2ResultListener(AliPayResultListener listener) {
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        new Thread(() -> {
            // The second argument lets the SDK show its own loading UI while it works.
            String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    listener.onAliPaySuccess();
                } else if ("6001".equals(status)) {
                    listener.onAliPayCancel();
                } else {
                    listener.onAliPayFailed();
                }
            });
        }).start();
    }
}
