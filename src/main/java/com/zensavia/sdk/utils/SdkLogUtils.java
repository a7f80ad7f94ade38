/*
 * Thin Log wrappers: info lines with the caller's tag, and exceptions at error level with their
 * stack trace.
 */
package com.zensavia.sdk.utils;

import android.util.Log;

public class SdkLogUtils {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void printStackTrace(Exception e) {
        Log.e("ZensaVia", "", e);
    }
}
