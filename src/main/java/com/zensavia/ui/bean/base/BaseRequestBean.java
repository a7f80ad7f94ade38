/*
 * Common request fields, captured from SDK state when the bean is built: the manifest app id and
 * channel, the device id, the SDK version, and the current session uid and token.
 */
package com.zensavia.ui.bean.base;

import android.app.Application;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.utils.DeviceUtils;
import com.zensavia.sdk.utils.SdkUtils;
import com.zensavia.ui.http.CommonParams;

public class BaseRequestBean {
    private final String app_id, channel, device_id, sdk_version, uid, token;

    public BaseRequestBean() {
        // Sdk.init must have run, because the app id, channel and device id are read through the
        // stored Application.
        Application application = Sdk.getInstance().getApplication();
        app_id = SdkUtils.getMetaDataValue(application, "DK_APPID");
        channel = String.valueOf(ZensaVia.getInstance().getLogicChannel());
        device_id = DeviceUtils.getDeviceId(application);
        sdk_version = ZensaVia.getInstance().getSdkVersion();
        // uid and token are copied at construction, so a bean built before they are set carries
        // empty strings.
        uid = CommonParams.getCommonParams().uid;
        token = CommonParams.getCommonParams().token;
    }
}
