/*
 * Static shortcuts that forward each login, payment and user-query result to the ResultListener
 * stored in Sdk. The listener is looked up on every call, so a listener set by a later init is the
 * one used.
 */
package com.zensavia.sdk.helper;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.listener.ResultListener;
import com.zensavia.sdk.core.model.result.UserInfo;

public class ResultListenerHelper {
    public static void loginSuccess(UserInfo userInfo) {
        listener().onLoginSuccess(userInfo);
    }

    public static void loginFail(int code, String message) {
        listener().onLoginFailed(code, message);
    }

    public static void paySuccess() {
        listener().onPaySuccess();
    }

    public static void payFail(int code, String message) {
        listener().onPayFailed(code, message);
    }

    public static void queryUserInfoSuccess(UserInfo userInfo) {
        listener().onQueryUserInfoSuccess(userInfo);
    }

    public static void queryUserInfoFail(int code, String message) {
        listener().onQueryUserInfoFailed(code, message);
    }

    /**
     * Returns null until Sdk.init runs, so any helper called before then throws
     * NullPointerException.
     */
    private static ResultListener listener() {
        return Sdk.getInstance().getResultListener();
    }
}
