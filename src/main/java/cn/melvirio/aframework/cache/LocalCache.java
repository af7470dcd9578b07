/*
 * Reads and writes string values in one private preferences file; every instance getInstance
 * returns works on that same file.
 */
package cn.melvirio.aframework.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named store of text values, such as a saved search history.
 */
public class LocalCache {

    private static final String NAME = "local_cache";
    private final SharedPreferences preferences;

    private LocalCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static LocalCache getInstance(Context context) {
        return new LocalCache(context);
    }

    public String getString(String key) {
        // Null when the key was never stored or was removed.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
