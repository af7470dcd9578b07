// Stand-in for the vivo push SDK (not served): the receiver an app extends to get its reg id and
// notification clicks. No vivo push service runs here, so nothing arrives unless a test delivers it
// with the static ...ForTest hooks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    /**
     * Empty here, while vivo's receiver turns the push service's broadcasts into onReceiveRegId
     * and click callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Test hook: the user taps a notification that carries params. */
    public static void deliverClickForTest(OpenClientPushMessageReceiver receiver, Context context, UPSNotificationMessage msg) {
        receiver.onNotificationMessageClicked(context, msg);
    }
}
