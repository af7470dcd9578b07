/*
 * Extends the push SDK's service so that each start also initializes Heytap push. Where that push
 * is supported, it polls on a shared static Handler every two seconds until a register ID exists,
 * then requests notification permission. onDestroy removes every pending task from that handler,
 * which stops the polling.
 */
package com.selsanex.toushi.gpush;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushService;

public class GPushService extends PushService {

    /**
     * Static, so the retry task posts to this same handler and onDestroy clears tasks posted
     * through any instance.
     */
    private static Handler  handler           = new Handler();
    private        Runnable registerCheckTask = new RegisterCheckTask();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 手动初始化OPPO推送，并在支持时检查RegisterID
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //主动初始化
        HeytapPushManager.init(getApplicationContext(), false);

        // Each onStartCommand posts another first check after 1000 ms, so repeated starts can run
        // several polling chains at once.
        if (HeytapPushManager.isSupportPush(this)) {
            //延迟检查RegisterID
            handler.postDelayed(registerCheckTask, 1000);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    protected static class RegisterCheckTask implements Runnable {

        @Override
        public void run() {
            // Reposts itself with a 2000 ms delay while the ID is empty, so
            // requestNotificationPermission runs once per chain, on the first check that finds an
            // ID.
            if (TextUtils.isEmpty(HeytapPushManager.getRegisterID())) {
                //未获取到registerId，延迟重试
                handler.postDelayed(this, 2 * 1000);
            } else {
                //已获取registerId，请求通知权限
                HeytapPushManager.requestNotificationPermission();
            }
        }
    }
}
