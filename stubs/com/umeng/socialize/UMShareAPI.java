// Stand-in for UMeng Share (not served): the share service of one app.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Hands a platform app's answer to the waiting share. No platform app is installed here, so
     * no share ever leaves the app and nothing waits for an answer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
