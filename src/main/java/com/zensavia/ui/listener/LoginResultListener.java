/*
 * On success, login gives the account name, the reply's data as raw JSON text and the parsed bean;
 * errors arrive through BaseListener.onFailed.
 */
package com.zensavia.ui.listener;

import com.zensavia.sdk.core.listener.BaseListener;
import com.zensavia.ui.bean.http.login.LoginResultBean;

public interface LoginResultListener extends BaseListener {
    void onSuccess(String account, String userData, LoginResultBean result);
}
