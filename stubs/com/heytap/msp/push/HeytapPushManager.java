// Stand-in for the OPPO/Heytap push SDK (not served). This is no OPPO phone: isSupportPush answers
// false, and there is no register id (null) unless a test hands one in with setRegisterIDForTest.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    private static String registerID;

    /** Test hook: the register id the server gave this device. */
    public static void setRegisterIDForTest(String id) {
        registerID = id;
    }

    /**
     * Does nothing and ignores needLog; the Heytap SDK sets up its push client here and turns on
     * its logging when needLog is true.
     */
    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static String getRegisterID() {
        return registerID;
    }

    /** Asks the ColorOS system to let the app notify; there is no such system here. */
    public static void requestNotificationPermission() {
    }
}
