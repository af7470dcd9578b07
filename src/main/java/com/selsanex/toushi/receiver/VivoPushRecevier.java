/*
 * Handles Vivo push callbacks. A notification click whose parameter map is non-empty opens
 * CardBagActivity with the "current_type" parameter, and a non-empty registration id is written to
 * the log.
 */
package com.selsanex.toushi.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.melvirio.aframework.response.ToastUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;

import java.util.Map;

public class VivoPushRecevier extends OpenClientPushMessageReceiver {
    /**
     * @param context
     * @param message 返回的消息的具体内容以及状态码
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Map<String, String> msgMap = message.getParams();
        // A null or empty parameter map means the click opens nothing.
        if (msgMap != null && msgMap.size() > 0) {

                // If the key is missing, the extra is put as null.
                String currentType = msgMap.get("current_type");
                Intent mIntent = new Intent(context, CardBagActivity.class).putExtra(
                        "current_type", currentType);
                // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP
                // reuses an existing CardBagActivity by closing activities above it.
                mIntent.setFlags
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);

        }
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // A null or empty id is skipped, so only real ids are logged.
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.log("vivolog", "regId变化后"+s);
        }
    }
}
