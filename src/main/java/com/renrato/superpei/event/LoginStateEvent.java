/*
 * Event carrying only the loginType of a cancelled third-party login.
 */
package com.renrato.superpei.event;

/**
 * 第三方登录取消
 */

public class LoginStateEvent {
    public int loginType;

    public LoginStateEvent(int loginType) {
        this.loginType = loginType;
    }
}
