/*
 * Builds and shows a modal operation dialog from values captured at construction, so the work can
 * be posted as a Runnable to whichever thread shows UI. run() inflates the layout by resource name
 * and fills the title, content, confirm and cancel texts, using fallback texts when a string is
 * empty. It then wires the buttons to the given callbacks. Nothing here dismisses the dialog: each
 * callback receives it and must dismiss it, because back-press and outside touches are disabled.
 */
package com.zensavia.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zensavia.sdk.core.callback.DialogCancelCallback;
import com.zensavia.sdk.core.callback.DialogSureCallback;
import com.zensavia.sdk.utils.ResourcesUtils;

/**
 * 程序操作弹框
 */
final class OperationDialogRunnable implements Runnable {
    final Activity activity;
    final String title;
    final String content;
    final int gravity;
    final String sureText;
    final boolean hideCancel;
    final String cancelText;
    final DialogCancelCallback cancelCallback;
    final DialogSureCallback sureCallback;

    OperationDialogRunnable(Activity activity, String title, String content, int gravity, String sureText, boolean hideCancel, String cancelText, DialogCancelCallback cancelCallback, DialogSureCallback sureCallback) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.gravity = gravity;
        this.sureText = sureText;
        this.hideCancel = hideCancel;
        this.cancelText = cancelText;
        this.cancelCallback = cancelCallback;
        this.sureCallback = sureCallback;
    }

    @Override
    public void run() {
        final Dialog dialog = new Dialog(activity, ResourcesUtils.getIdByName(activity, "style", "dk_sdk_customDialog_bgOpen"));
        View view = LayoutInflater.from(activity).inflate(ResourcesUtils.getIdByName(activity, "layout", "dk_sdk_dialog_operation"),null);
        TextView tv_title = view.findViewById(ResourcesUtils.getIdByName(activity, "id", "tv_title"));
        TextView tv_content = view.findViewById(ResourcesUtils.getIdByName(activity, "id", "tv_content"));
        TextView tv_cancel = view.findViewById(ResourcesUtils.getIdByName(activity, "id", "tv_cancel"));
        View v_divider = view.findViewById(ResourcesUtils.getIdByName(activity, "id", "v_divider"));
        TextView tv_confirm = view.findViewById(ResourcesUtils.getIdByName(activity, "id", "tv_confirm"));

        if (TextUtils.isEmpty(title)) {
            tv_title.setText("温馨提示");
        } else {
            tv_title.setText(title);
        }
        tv_content.setText(content);
        tv_content.setGravity(gravity);
        if (TextUtils.isEmpty(sureText)) {
            tv_confirm.setText("确认");
        } else {
            tv_confirm.setText(sureText);
        }
        // When hideCancel is true, the cancel button is removed together with its divider and gets
        // no listener, which leaves confirm as the only button.
        if (hideCancel) {
            tv_cancel.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(cancelText)) {
                tv_cancel.setText("取消");
            } else {
                tv_cancel.setText(cancelText);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null cancel callback, tapping cancel does nothing and the dialog
                    // stays open.
                    if (cancelCallback != null) {
                        cancelCallback.onCancel(dialog);
                    }
                }
            });
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureCallback != null) {
                    sureCallback.onSure(dialog);
                }
            }
        });
        dialog.setContentView(view);
        // Back-press and outside touches cannot close the dialog, so a button callback has to
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A Dialog that was just built is not showing yet, so this check passes here.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
