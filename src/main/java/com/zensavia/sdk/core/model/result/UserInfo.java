/*
 * Account fields as public strings. MainActivity reads uid and token and serialises the whole
 * object with Gson.
 */
package com.zensavia.sdk.core.model.result;

public class UserInfo {
    public String uid, account, token, idcard, userfrom;
}
