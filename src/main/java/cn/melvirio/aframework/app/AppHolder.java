/*
 * Keeps the application context in two static fields for code without a context; init must run
 * before NetworkManager sends its first request.
 */
package cn.melvirio.aframework.app;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The Application sets it
 * before any screen starts.
 */
public class AppHolder {

    public static Context appContext;
    /** The same application context, under the name the presenters use. */
    public static Context context;

    public static void init(Context context) {
        // Storing the application context keeps an activity passed in from being held for the life
        // of the process.
        appContext = context.getApplicationContext();
        AppHolder.context = appContext;
    }
}
