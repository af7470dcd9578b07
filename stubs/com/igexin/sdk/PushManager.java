// Stand-in for the Getui push SDK (not served). initialize starts the push service the app declares,
// as the SDK does. No Getui server is reachable here: the device gets no client id (getClientid
// answers null) until a test hands one in with GTIntentService.deliverClientIdForTest; alias and
// tag requests fail while there is none.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private IUserLoggerInterface logger;
    private String clientId;
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the SDK and the push service the app declares (its subclass of PushService). */
    public void initialize(Context context) {
        log("initialize " + context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo service : info.services) {
                if (PushService.class.isAssignableFrom(Class.forName(service.name, false, context.getClassLoader()))) {
                    context.startService(new Intent().setClassName(context, service.name));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            log("no push service: " + e);
        }
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public String getClientid(Context context) {
        return clientId;
    }

    void setClientId(String clientId) {
        this.clientId = clientId;
        log("clientid " + clientId);
    }

    public String getVersion(Context context) {
        // Always answers this fixed text; the Getui SDK answers its own version string.
        return "stand-in";
    }

    /** Asks the server to bind the alias; false when the device is not online (no client id). */
    public boolean bindAlias(Context context, String alias, String sn) {
        log("bindAlias " + alias + " sn " + sn);
        return clientId != null;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft, String sn) {
        log("unBindAlias " + alias + " sn " + sn);
        return clientId != null;
    }

    /** Answers 0 when the request is sent, 20008 (not online) when there is no client id. */
    public int setTag(Context context, Tag[] tags, String sn) {
        log("setTag " + tags.length + " sn " + sn);
        return clientId != null ? 0 : 20008;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        // Only flips the flag that isPushTurnedOn reads; in Getui turning push off also stops
        // messages reaching the device.
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /** Silences notifications for duration hours from beginHour; both must lie in 0..23. */
    public boolean setSilentTime(Context context, int beginHour, int duration) {
        return beginHour >= 0 && beginHour <= 23 && duration >= 0 && duration <= 23;
    }

    /** Sets the number on a Huawei launcher icon; there is no Huawei launcher here. */
    public boolean setHwBadgeNum(Context context, int num) {
        return false;
    }

    private void log(String s) {
        if (logger != null) {
            logger.log(s);
        }
    }
}
