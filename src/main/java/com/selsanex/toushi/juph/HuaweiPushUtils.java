/*
 * Requests and deletes the HMS push token for a fixed app id and the "HCM" scope. Each method
 * starts its own new thread for the HmsInstanceId call and returns at once with no result, so
 * callers see the outcome only through ToastUtils.log.
 */
package com.selsanex.toushi.juph;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import cn.melvirio.aframework.response.ToastUtils;

public class HuaweiPushUtils {
    /**
     * Read only by deleteToken; getToken logs under its own literal tag instead.
     */
    private static String TAG = "HuaWeiPush";

    public static void getToken(Context context) {
        // 创建子线程获取token
        new Thread() {
            @Override
            public void run() {
                try {
                    //get token
                    String appId = "YOUR_HUAWEI_APP_ID";
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(context).getToken(appId, tokenScope);
                    String msg = "get token:" + token;
                    ToastUtils.log("华为推送token",msg);
                    // TextUtils.isEmpty is true for both null and "", so only a real token string
                    // reaches sendTokenToServer.
                    if(!TextUtils.isEmpty(token)) {
                        sendTokenToServer(token);
                    }
                } catch (ApiException e) {
                }
            }
        }.start();
    }
    public static void deleteToken(Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    //delete token
                    String appId = "YOUR_HUAWEI_APP_ID";
                    String tokenScope = "HCM";
                    HmsInstanceId.getInstance(context).deleteToken(appId, tokenScope);
                    String msg = "deleteToken success.";
                    ToastUtils.log(TAG, msg);
                } catch (ApiException e) {
                }
            }
        }.start();
    }
    public static void sendTokenToServer(String token) {
    }
}
