/*
 * Runs a task on the main thread after a delay in milliseconds, creating a new main-looper Handler
 * on each call.
 */
package com.zensavia.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class SdkHandlerUtils {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
