/*
 * Confirm-button callback for an exit dialog: it dismisses the dialog, then passes the exit to the
 * ExitGameListener, or exits the app through SdkAppManagerUtils when listener use is off or no
 * listener exists.
 */
package com.zensavia.ui.helper;

import android.app.Dialog;

import com.zensavia.sdk.core.callback.DialogSureCallback;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.utils.SdkAppManagerUtils;

final class ExitGameSureCallback implements DialogSureCallback {
    final boolean callListener;
    final ExitGameListener listener;

    ExitGameSureCallback(boolean callListener, ExitGameListener listener) {
        this.callListener = callListener;
        this.listener = listener;
    }

    @Override
    public void onSure(Dialog dialog) {
        dialog.dismiss();
        if (!callListener || listener == null) {
            SdkAppManagerUtils.getAppManager().exitApp();
        } else {
            listener.onExit();
        }
    }
}
