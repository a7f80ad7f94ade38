/*
 * Writes info-level log lines under one fixed tag.
 */
package com.prirarex.request.utils;

import android.util.Log;

public class HttpPrintUtils {
    public static void i(String message) {
        Log.i("HttpRequest", message);
    }
}
