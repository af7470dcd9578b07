/*
 * Static wrapper over com.meizu.cloud.pushsdk.PushManager: each method passes its context straight
 * to the matching SDK call, and register and unRegister also send the shared APP_ID and APP_KEY.
 */
package com.selsanex.toushi.juph;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushManager;

import cn.melvirio.aframework.response.ToastUtils;

public class PushManager2 {


    /**
     * Public and non-final, so any code can reassign these before register or unRegister reads
     * them.
     */
    public static String APP_ID = "YOUR_MEIZU_APP_ID";
    public static String APP_KEY = "YOUR_MEIZU_APP_KEY";

    public static void register(Context context) {
        PushManager.register(context, APP_ID, APP_KEY);
    }

    /**
     * 注销PUSH服务
     * @param context
     */
    public static void unRegister(Context context) {
        PushManager.unRegister(context, APP_ID, APP_KEY);
    }

    /**
     * 一次性清除所有通知
     * @param context
     */
    public static void clearNotifications(Context context) {
        PushManager.clearNotification(context);
    }

    /**
     * 清除所传的Id通知
     * @param context
     * @param id
     */
    public static void clearNotification(Context context,int id) {
        PushManager.clearNotification(context,id);
    }

    public static String getPushId(Context context) {
        return PushManager.getPushId(context);
    }

    /**
     * 注册成功：记录魅族推送下发的PushId
     * @param context
     */
    public static void onRegisterSuccess(Context context) {
        // Fetches the id again through getPushId at log time instead of taking it as a parameter.
        ToastUtils.log("MeizuPush", "pushId:" + getPushId(context));
    }

}
