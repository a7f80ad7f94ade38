/*
 * Looks up a resource id by type and name in the app package at runtime; getIdentifier returns 0
 * when none exists.
 */
package com.zensavia.sdk.utils;

import android.content.Context;

public class ResourcesUtils {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
