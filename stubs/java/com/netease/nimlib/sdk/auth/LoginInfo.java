// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.auth.LoginInfo: an IM account (the token is not
// checked: the stand-in has no IM server).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    private final String account;

    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
