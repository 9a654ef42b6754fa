/*
 * Event carrying the login type plus the openId and accessToken from a successful third-party
 * login.
 */
package com.renrato.superpei.event;

/**
 * 第三方登录成功
 */

public class LoginSuccessEvent {
    public int loginType;
    public String openId;
    public String accessToken;

    public LoginSuccessEvent(int loginType, String openId, String accessToken) {
        this.loginType = loginType;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
