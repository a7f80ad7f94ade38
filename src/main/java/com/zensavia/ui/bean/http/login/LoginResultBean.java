/*
 * Holds account, uid, token and idcard as public strings, the same names UserInfo uses.
 */
package com.zensavia.ui.bean.http.login;

public class LoginResultBean {
    public String account, uid, token, idcard;
}
