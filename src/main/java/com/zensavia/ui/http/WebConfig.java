package com.zensavia.ui.http;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.utils.SdkUtils;

public class WebConfig {
    public static String getWebIdentify() {
        return SdkUtils.getMetaDataValue(Sdk.getInstance().getApplication(), "DK_SERVER") + "web/identify";
    }
}
