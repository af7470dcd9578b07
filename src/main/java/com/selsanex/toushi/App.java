/*
 * Runs once per process before any screen. AppHolder and the network queue come first because
 * later helpers read the stored context and the queue; then come the response keys, the
 * activity-lifecycle timer, the push registrations and finally the crash handler.
 */
package com.selsanex.toushi;

import android.app.Application;

import com.selsanex.toushi.gpush.PushHelper;
import com.selsanex.toushi.juph.HuaweiPushUtils;
import com.selsanex.toushi.juph.PushManager2;
import com.selsanex.toushi.juph.VivoPushUtils;
import com.selsanex.toushi.juph.XiaomiPushUtils;
import com.selsanex.toushi.receiver.AutoStartReceiver;
import com.selsanex.toushi.utils.OnlineDurationTracker;

import app.net.NetworkManager;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.JsonResponse;

/**
 * Starts what every screen relies on: the application context for the preferences, the request
 * queue, the server's response keys, the online-time reports and push (GeTui, whose GPushService
 * starts OPPO, and the makers' own channels); a crash restarts the app.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHolder.init(this);
        NetworkManager.init(this);
        // The server's envelope is {code, msg, data}; code 200 is success.
        JsonResponse.setCodeConfig("code", "msg", "data");
        registerActivityLifecycleCallbacks(new OnlineDurationTracker(this));
        PushHelper.getInstance().init(this, false);
        XiaomiPushUtils.registerPush(this);
        HuaweiPushUtils.getToken(this);
        VivoPushUtils.turnOnPush(this);
        PushManager2.register(this);
        // A crash restarts the app (its launcher) after a short delay.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                e.printStackTrace();
                AutoStartReceiver.restart(App.this);
            }
        });
    }
}
