// Stand-in for the vivo push SDK (not served). This is no vivo phone: there is no vivo push service,
// so isSupport answers false and turning push on or off reports 101 (not supported).
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {

    private static final PushClient instance = new PushClient();

    /**
     * The context is ignored in this stub, while vivo's SDK sets its client up with it.
     */
    public static PushClient getInstance(Context context) {
        return instance;
    }

    /** The stand-in needs no manifest entries, so there is nothing wrong to report. */
    public void checkManifest() throws VivoPushException {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }
}
