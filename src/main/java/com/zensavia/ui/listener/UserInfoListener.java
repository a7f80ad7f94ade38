/*
 * Adds a UserInfo success callback; onFailed(int, String) is inherited from BaseListener.
 */
package com.zensavia.ui.listener;

import com.zensavia.sdk.core.listener.BaseListener;
import com.zensavia.sdk.core.model.result.UserInfo;

public interface UserInfoListener extends BaseListener {
    void onSuccess(UserInfo result);
}
