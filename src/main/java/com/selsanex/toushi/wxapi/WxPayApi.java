/*
 * Wraps one IWXAPI registered with the app id at construction; pay fills a PayReq from the
 * server's order fields and hands it to WeChat. Only the two failure paths are reported here; the
 * listener's other callbacks are never called by this class.
 */
package com.selsanex.toushi.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器签好的订单交给微信。Without WeChat installed the payment cannot start and the
 * listener hears onWxPayFailed. Callers re-query the order on the server whatever they hear.
 */
public class WxPayApi {

    public interface WxPayResultListener {
        void onWxPaySuccess();

        void onWxPayFailed();

        void onWxPayCancel();
    }

    private final IWXAPI api;
    /**
     * Must be set before pay, because both failure paths call it without a null check.
     */
    private WxPayResultListener listener;

    public WxPayApi(Activity activity, String appId) {
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
    }

    public void setOnWxPayResultListener(WxPayResultListener listener) {
        this.listener = listener;
    }

    /**
     * Every field is copied into the request unchanged, so the values must be exactly those the
     * server signed.
     */
    public void pay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        if (!api.isWXAppInstalled()) {
            listener.onWxPayFailed();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // false means the request could not be handed to WeChat; true says nothing about how the
        // payment ends.
        if (!api.sendReq(req)) {
            listener.onWxPayFailed();
        }
    }
}
