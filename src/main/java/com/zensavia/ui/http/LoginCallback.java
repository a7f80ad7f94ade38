/*
 * Routes login outcomes onward. A failure's code and message go straight to the SDK result helper.
 * A success takes an optional userfrom value from the custom data and hands it, with the result
 * bean, to the login helper.
 */
package com.zensavia.ui.http;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.ui.bean.http.login.LoginResultBean;
import com.zensavia.ui.listener.LoginResultListener;

public final class LoginCallback implements LoginResultListener {
    final CommonParams commonParams;
    final CustomData data;

    public LoginCallback(CommonParams commonParams, CustomData customData) {
        this.commonParams = commonParams;
        this.data = customData;
    }

    @Override
    public final void onFailed(int errorCode, String message) {
        ResultListenerHelper.loginFail(errorCode, message);
    }

    @Override
    public final void onSuccess(String account, String userData, LoginResultBean result) {
        // Stays empty when the custom data is null or has no userfrom entry, so the login helper
        // always receives a non-null source.
        String from = "";
        if (data != null && data.contains("userfrom")) {
            from = data.getString("userfrom");
        }
        LoginHelper.onLoginSuccess(from, result);
    }
}
