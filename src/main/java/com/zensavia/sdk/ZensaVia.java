/*
 * Public entry point to the SDK: a singleton whose methods forward to the core Sdk holder, the
 * HTTP managers and the dialog helper. init must come first, because it stores the Application and
 * the ResultListener that later login, payment and query results reach. Login and user queries
 * read the session uid and token from the shared CommonParams holder.
 */
package com.zensavia.sdk;

import android.app.Activity;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.ResultListener;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.utils.SdkUtils;
import com.zensavia.ui.helper.DialogHelper;
import com.zensavia.ui.http.CommonParams;
import com.zensavia.ui.http.HttpRequestManager;
import com.zensavia.ui.http.LoginCallback;
import com.zensavia.ui.http.LoginHelper;
import com.zensavia.ui.http.PayCallback;
import com.zensavia.ui.http.UserInfoCallback;

public class ZensaVia {
    private static final ZensaVia instance = new ZensaVia();

    public static ZensaVia getInstance() {
        return instance;
    }

    public int getLogicChannel() {
        // Reads the DK_CHANNEL manifest meta-data through the Application stored by init. A
        // missing or non-numeric value makes parseInt throw NumberFormatException.
        return Integer.parseInt(SdkUtils.getMetaDataValue(Sdk.getInstance().getApplication(), "DK_CHANNEL"));
    }

    public String getSdkVersion() {
        return "2.0.0";
    }

    public void init(Activity activity, ResultListener listener) {
        Sdk.getInstance().init(activity, listener);
    }

    public void login(Activity activity, CustomData data) {
        HttpRequestManager.init(new LoginCallback(CommonParams.getCommonParams(), data));
    }

    public void pay(Activity activity, PayParams params) {
        HttpRequestManager.pay(params, new PayCallback(activity));
    }

    public void queryUserInfo(Activity activity) {
        LoginHelper.getUserInfo(activity, new UserInfoCallback(CommonParams.getCommonParams()), CommonParams.getCommonParams());
    }

    public void exitGame(Activity activity, ExitGameListener listener) {
        // The dialog is always built with callListener true, and the caller's listener, which may
        // be null, is passed along.
        DialogHelper.showExitGameDialog(activity, true, listener);
    }
}
