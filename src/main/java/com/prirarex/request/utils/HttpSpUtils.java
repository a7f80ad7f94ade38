/*
 * Keeps one private SharedPreferences file in a static field; init must run before putLong, or the
 * field is still null.
 */
package com.prirarex.request.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class HttpSpUtils {
    public enum HttpSpKey {
        CURRENT_TIME
    }

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Uses the application context, so the static field holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences("http_sp", Context.MODE_PRIVATE);
    }

    public static void putLong(HttpSpKey key, long value) {
        // apply writes asynchronously, so this returns before the value reaches disk.
        preferences.edit().putLong(key.name(), value).apply();
    }
}
