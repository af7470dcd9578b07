/*
 * Wraps the vivo PushClient singleton, looked up from the given context on each call.
 * checkManifest lets VivoPushException reach the caller. The on and off switches return at once,
 * and their result arrives later as a state code in the listener, where 0 means success.
 */
package com.selsanex.toushi.juph;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import cn.melvirio.aframework.response.ToastUtils;

public class VivoPushUtils {
    public static String TAG = "VivoPush";

    public static void checkManifest(Context context) throws VivoPushException {
        PushClient.getInstance(context).checkManifest();
    }

    public static boolean isSupport(Context context) {
        // isSupport is queried twice, once for the log line and once for the return value.
        ToastUtils.log(TAG, "" + PushClient.getInstance(context).isSupport());
        return PushClient.getInstance(context).isSupport();
    }

    public static void turnOnPush(Context context) {
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // Only failures are logged here; a successful switch-on stays silent, unlike
                // turnOffPush.
                if (0 != state) {
                    ToastUtils.log(TAG, "打开push异常[" + state + "]");
                }
            }
        });
    }

    public static void turnOffPush(Context context) {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (0 == state) {
                    ToastUtils.log(TAG, "关闭push成功");
                } else {
                    ToastUtils.log(TAG, "关闭push异常[" + state + "]");
                }
            }
        });
    }
}
