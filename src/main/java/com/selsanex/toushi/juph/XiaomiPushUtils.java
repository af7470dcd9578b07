/*
 * Static wrappers over MiPushClient that always hand over the application context instead of the
 * caller's, so a short-lived Activity context is never passed into the SDK. Registration uses the
 * fixed APP_ID and APP_KEY. registerPush and reRegisterPush make the identical call, and pausePush
 * and resumePush pass null as their second argument.
 */
package com.selsanex.toushi.juph;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

public class XiaomiPushUtils {
    private static  final  String APP_ID = "YOUR_XIAOMI_APP_ID";
    private static  final  String APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static void registerPush(Context context){
        MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_KEY);//初始化push推
    }

    public static void resumePush(Context context){
        MiPushClient.resumePush(context.getApplicationContext(), null);//恢复推送服务。
    }

    public static void enablePush(Context context){
        MiPushClient.enablePush(context.getApplicationContext());//当关闭推送服务的时候，可以重新打开。
    }

    public static void setLocalNotificationType(Context context){
        // Always passes the fixed type 0, whatever the caller's situation.
        MiPushClient.setLocalNotificationType(context.getApplicationContext(),0);
    }

    public static void pausePush(Context context){
        MiPushClient.pausePush(context.getApplicationContext(), null);//暂停推送服务。
    }
    /**
     * 重新注册推送
     */
    public static void reRegisterPush(Context context){
        MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_KEY);//初始化push推
    }

    public static String getRegId(Context context){
        String regId = MiPushClient.getRegId(context.getApplicationContext());
        return regId;
    }

    public static void disablePush(Context context){
        MiPushClient.disablePush(context.getApplicationContext());//关闭推送服务。
    }
}
