/*
 * Reads app-level values: manifest meta-data, the default WebView user agent and the app label.
 */
package com.zensavia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebSettings;

public class SdkUtils {
    public static String getMetaDataValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares none, so a missing bundle and a
            // missing key both yield null.
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf keeps non-string entries usable; a numeric manifest value such as 12
            // comes back as "12", which getLogicChannel then parses.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
