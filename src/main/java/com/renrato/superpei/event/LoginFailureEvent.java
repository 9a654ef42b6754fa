/*
 * Event carrying the failed login type; toString always returns the fixed failure text.
 */
package com.renrato.superpei.event;

/**
 * 第三方登录失败
 */

public class LoginFailureEvent {
    public int loginType;

    public LoginFailureEvent(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "登录失败";
    }
}
