// Stand-in for the Alipay SDK (not served): pays an order. No Alipay is installed here and nobody
// pays, so a payment answers resultStatus "6001" (cancelled, unpaid); only a test's own call to
// setNextResultForTest can give the next payment another outcome (e.g. "9000" = paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResult;
    private static Runnable nextPayment;

    /**
     * The activity is ignored here, while the real SDK uses it to show its payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus the next payV2 call answers (once). */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResult = resultStatus;
    }

    /** Test hook: as above, and the next payV2 runs payment (the test's own, e.g. on the server) before it answers. */
    public static synchronized void setNextResultForTest(String resultStatus, Runnable payment) {
        nextResult = resultStatus;
        nextPayment = payment;
    }

    /**
     * Pays orderInfo (the signed order string from the server) and answers the map the real SDK
     * answers: "resultStatus", "memo" and "result". The real call blocks, so callers run it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are never read, so any string gets the preset status; the
        // real SDK sends the order to Alipay.
        String status;
        Runnable payment;
        synchronized (PayTask.class) {
            status = nextResult != null ? nextResult : "6001";
            payment = nextPayment;
            nextResult = null;
            nextPayment = null;
        }
        if (payment != null) {
            payment.run();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo(status));
        result.put("result", "");
        return result;
    }

    private static String memo(String status) {
        switch (status) {
            case "9000": return "处理成功";
            case "8000": return "正在处理中";
            case "4000": return "订单支付失败";
            case "6001": return "用户中途取消";
            case "6002": return "网络连接出错";
            default: return "";
        }
    }
}
