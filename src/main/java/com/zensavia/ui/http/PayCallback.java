/*
 * Continues a payment after pay/order. Success shows a loading dialog and asks the server whether
 * that order is paid. An order failure goes to the game as a payment failure, carrying the
 * server's code and message.
 */
package com.zensavia.ui.http;

import android.app.Activity;

import com.zensavia.sdk.core.listener.BaseListener;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.ui.helper.LoadingDialogHelper;

public final class PayCallback implements BaseListener {
    final Activity activity;

    public PayCallback(Activity activity) {
        this.activity = activity;
    }

    public void onSuccess(String orderId) {
        LoadingDialogHelper.showLoadingDialog(activity, false);
        HttpRequestManager.channelPayQuery(orderId, new PayQueryCallback(this));
    }

    @Override
    public void onFailed(int errorCode, String message) {
        ResultListenerHelper.payFail(errorCode, message);
    }
}
