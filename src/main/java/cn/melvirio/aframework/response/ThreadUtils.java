/*
 * Runs a task on a new thread created for each call, with no pooling, or posts it to the main
 * looper's queue.
 */
package cn.melvirio.aframework.response;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    public static void runInBackground(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public static void runOnMainThread(Runnable runnable) {
        // Posting means the task runs later, even when the caller is already on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
