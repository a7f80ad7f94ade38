/*
 * Receives each SDK outcome, with one success and one failure method each for login, payment and
 * user query. ResultListenerHelper routes every result to the instance stored by Sdk.init.
 */
package com.zensavia.sdk.core.listener;

import com.zensavia.sdk.core.model.result.UserInfo;

public interface ResultListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String message);

    void onPaySuccess();

    void onPayFailed(int code, String message);

    void onQueryUserInfoSuccess(UserInfo userInfo);

    void onQueryUserInfoFailed(int code, String message);
}
