// Stand-in for the Getui push SDK (not served): the service an app extends to receive the client id,
// messages and command results. No Getui server is reachable here, so nothing arrives unless a
// test delivers it with the static ...ForTest hooks, which do what the SDK does.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    public void onReceiveDeviceToken(Context context, String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Test hook: the device registers with the given client id and goes online. */
    public static void deliverClientIdForTest(GTIntentService receiver, String clientId) {
        // Getui has no such hook, since its SDK calls these callbacks itself. The id is stored
        // first so that getClientid already answers it inside onReceiveClientId.
        PushManager.getInstance().setClientId(clientId);
        receiver.onReceiveClientId(receiver, clientId);
        receiver.onReceiveOnlineState(receiver, true);
    }

    /** Test hook: a notification arrives and, when clicked, the user taps it. */
    public static void deliverNotificationForTest(GTIntentService receiver, GTNotificationMessage msg, boolean clicked) {
        msg.setPkgName(receiver.getPackageName());
        msg.setClientId(PushManager.getInstance().getClientid(receiver));
        receiver.onNotificationMessageArrived(receiver, msg);
        if (clicked) {
            receiver.onNotificationMessageClicked(receiver, msg);
        }
    }
}
