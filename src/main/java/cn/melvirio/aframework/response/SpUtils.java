/*
 * Reads and writes one private preferences file, choosing the typed setter from the runtime class
 * of the value on writes and the typed getter from the class of the default on reads; every other
 * type, Double included, is stored and read as its toString text. Writes use apply, so they return
 * before the disk write. The put and get aliases all route to these two methods.
 */
package cn.melvirio.aframework.response;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value preferences. A read returns the stored value of the default's type, or the
 * default when the key is missing.
 */
public class SpUtils {

    private static final String NAME = "share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value reaches putString as null, which the platform treats like remove; e.g.
            // a Double 1.5 is stored as the string 1.5.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void putData(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Boolean) {
            // The default picks the getter, so a key stored as another type makes the platform
            // getter throw ClassCastException; e.g. a key written with an Integer must be read
            // with an Integer default.
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        // With a null default, a missing key returns null.
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static Object getData(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return (String) get(context, key, defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
