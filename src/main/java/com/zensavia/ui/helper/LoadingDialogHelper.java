/*
 * Keeps the last loading dialog in a static field: each show creates a new dialog, and dismiss
 * closes the latest one and clears the reference.
 */
package com.zensavia.ui.helper;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialogHelper {
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Activity activity, boolean cancelable) {
        // Must run on the UI thread, since it creates and shows a dialog.
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
