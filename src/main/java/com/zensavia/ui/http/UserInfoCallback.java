/*
 * Relays a user-info query result to the SDK result helper: success passes the UserInfo, and
 * failure passes its code and message. Each outcome is logged under the HttpRequestManager tag
 * after it is reported.
 */
package com.zensavia.ui.http;

import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.listener.UserInfoListener;

public final class UserInfoCallback implements UserInfoListener {
    /**
     * Stored at construction, but neither callback method reads it.
     */
    final CommonParams commonParams;

    public UserInfoCallback(CommonParams commonParams) {
        this.commonParams = commonParams;
    }

    @Override
    public final void onSuccess(UserInfo result) {
        ResultListenerHelper.queryUserInfoSuccess(result);
        SdkLogUtils.i("HttpRequestManager", "queryUserInfo onSuccess");
    }

    @Override
    public final void onFailed(int errorCode, String message) {
        ResultListenerHelper.queryUserInfoFail(errorCode, message);
        SdkLogUtils.i("HttpRequestManager", "queryUserInfo onFailed");
    }
}
