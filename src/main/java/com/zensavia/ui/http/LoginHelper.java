/*
 * Holds the logged-in session. onLoginSuccess copies uid and token into CommonParams for later
 * requests and builds the UserInfo that is eventually reported to the game. upgradeInfo comes from
 * HttpRequestManager.init and must be set before login completes.
 */
package com.zensavia.ui.http;

import android.app.Activity;
import android.content.Intent;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.ui.activity.DkTipsActivity;
import com.zensavia.ui.bean.http.UpgradeInfoBean;
import com.zensavia.ui.bean.http.login.LoginResultBean;
import com.zensavia.ui.listener.UserInfoListener;

public class LoginHelper {
    public static UpgradeInfoBean upgradeInfo;
    public static UserInfo userInfo;

    public static void onLoginSuccess(String from, LoginResultBean bean) {
        CommonParams.getCommonParams().uid = bean.uid;
        CommonParams.getCommonParams().token = bean.token;
        userInfo = new UserInfo();
        userInfo.uid = bean.uid;
        userInfo.account = bean.account;
        userInfo.token = bean.token;
        userInfo.idcard = bean.idcard;
        userInfo.userfrom = from;
        // The tips screen starts whenever an update is pending or idcard is anything but "1", such
        // as "0" or "-1". Login is reported at once only when there is no update and idcard is
        // "1". FLAG_ACTIVITY_NEW_TASK is needed because the start uses the Application context.
        if (upgradeInfo != null || !"1".equals(bean.idcard)) {
            Intent intent = new Intent(Sdk.getInstance().getApplication(), DkTipsActivity.class);
            Sdk.getInstance().getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            ResultListenerHelper.loginSuccess(userInfo);
        }
    }

    public static void getUserInfo(Activity activity, UserInfoListener listener, CommonParams params) {
        HttpRequestManager.userInfo(params, listener);
    }
}
