/*
 * Reads the server base from the DK_SERVER metadata on every call; paths are appended to it, so it
 * must end in a slash.
 */
package com.zensavia.ui.http;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.utils.SdkUtils;

public class WebConfig {
    public static String getServer() {
        return SdkUtils.getMetaDataValue(Sdk.getInstance().getApplication(), "DK_SERVER");
    }

    public static String getWebIdentify() {
        return getServer() + "web/identify";
    }
}
