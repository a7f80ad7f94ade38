/*
 * Shows a short toast with the application context stored by Sdk.init, so no activity is needed.
 */
package com.zensavia.ui.helper;

import android.widget.Toast;

import com.zensavia.sdk.core.Sdk;

public class ToastHelper {
    public static void s(String message) {
        Toast.makeText(Sdk.getInstance().getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
