/*
 * Finishes a channel payment query. On either outcome it dismisses the loading dialog, reports pay
 * success or failure through the SDK result helper, and then logs the branch under the
 * HttpRequestManager tag.
 */
package com.zensavia.ui.http;

import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.helper.LoadingDialogHelper;
import com.zensavia.ui.listener.PayQueryListener;

final class PayQueryCallback implements PayQueryListener {
    final PayCallback payCallback;

    PayQueryCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public final void onSuccess() {
        // Both branches close the dialog before reporting, so it is gone whatever the result.
        LoadingDialogHelper.dismissLoadingDialog();
        ResultListenerHelper.paySuccess();
        SdkLogUtils.i("HttpRequestManager", "channelPayQuery onSuccess");
    }

    @Override
    public final void onFailed(int errorCode, String message) {
        LoadingDialogHelper.dismissLoadingDialog();
        ResultListenerHelper.payFail(errorCode, message);
        SdkLogUtils.i("HttpRequestManager", "channelPayQuery onFailed");
    }
}
