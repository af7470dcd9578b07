/*
 * Restarts the app: the static helpers start this service with the package name and a delay, then
 * kill the calling process. The service waits that delay, starts the package's launch intent and
 * stops itself.
 */
package com.selsanex.toushi.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;

/**
 * 进程自重启的服务类
 */
public class AutoStartReceiver extends Service {

    /**
     * Static, so each start command overwrites it; 2000 ms is used when the intent carries no
     * "Delayed" extra.
     */
    private static long delayMillis = 2000L;
    private Handler handler = new Handler();
    private String packageName;

    public static void restart(Context context) {
        restartWithDelay(context, 2000L);
    }

    public static void restartWithDelay(Context context, long delay) {
        Intent msgIntent = new Intent(context, AutoStartReceiver.class);
        msgIntent.putExtra("PackageName", context.getPackageName());
        msgIntent.putExtra("Delayed", delay);
        context.startService(msgIntent);
        // The process ends right after the service is requested, so the relaunch relies on the
        // delayed task posted in onStartCommand.
        Process.killProcess(Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        delayMillis = intent.getLongExtra("Delayed", 2000L);
        packageName = intent.getStringExtra("PackageName");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looks up the launcher entry for the package name that restartWithDelay put in
                // the intent.
                Intent lunchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(lunchIntent);
                stopSelf();
            }
        }, delayMillis);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
