/*
 * Opens a named preferences file in private mode; getInstance is the same as getPrefs.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file, such as the ones holding the mini program's settings.
 */
public class PrefsUtils {

    public static SharedPreferences getPrefs(Context context, String name) {
        // Android hands back the same SharedPreferences object for the same name, so edits made
        // through one reference show in all of them.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInstance(Context context, String name) {
        return getPrefs(context, name);
    }
}
