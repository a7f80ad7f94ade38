/*
 * Singleton holding the session uid and token, both empty strings until set, read by login, user
 * queries and BaseRequestBean.
 */
package com.zensavia.ui.http;

public class CommonParams {
    private static final CommonParams commonParams = new CommonParams();

    public String uid = "";
    public String token = "";

    public static CommonParams getCommonParams() {
        return commonParams;
    }
}
