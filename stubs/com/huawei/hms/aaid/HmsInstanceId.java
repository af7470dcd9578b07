// Stand-in for Huawei HMS Core push (not served). No HMS Core is reachable here: getToken answers ""
// (as HMS does when the token will come later) unless a test hands one in with setTokenForTest.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private static final HmsInstanceId instance = new HmsInstanceId();
    private static String token = "";

    public static HmsInstanceId getInstance(Context context) {
        return instance;
    }

    /** Test hook: the token HMS gave this device. */
    public static void setTokenForTest(String t) {
        token = t;
    }

    /**
     * Answers at once and never throws; in HMS this call blocks on the network and must not run on
     * the main thread.
     */
    public String getToken(String appId, String scope) throws ApiException {
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        token = "";
    }
}
