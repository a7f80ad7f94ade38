/*
 * Builds OperationDialogRunnable instances and runs them on the activity's UI thread, so callers
 * may use these helpers from any thread. showCallbackTipsDialog shows a one-button notice.
 * showExitGameDialog shows a centred exit confirmation whose cancel button only dismisses the
 * dialog.
 */
package com.zensavia.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import com.zensavia.sdk.core.callback.DialogCancelCallback;
import com.zensavia.sdk.core.callback.DialogSureCallback;
import com.zensavia.sdk.core.listener.ExitGameListener;

public class DialogHelper {
    public static void showCallbackTipsDialog(Activity activity, String title, String content, String sureText, int gravity, DialogSureCallback sureCallback) {
        // The runnable takes gravity before sureText, the reverse of this method's parameter
        // order, and passes no cancel text or cancel callback.
        activity.runOnUiThread(new OperationDialogRunnable(activity, title, content, gravity, sureText, true, null, null, sureCallback));
    }

    public static void showExitGameDialog(Activity activity, boolean callListener, ExitGameListener listener) {
        activity.runOnUiThread(new OperationDialogRunnable(activity, "退出游戏", "确定要退出游戏吗？", Gravity.CENTER, "退出", false, "取消",
                new DialogCancelCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new ExitGameSureCallback(callListener, listener)));
    }
}
