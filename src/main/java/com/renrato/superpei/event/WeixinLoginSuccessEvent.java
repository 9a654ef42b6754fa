/*
 * Event carrying the openId and accessToken from a successful Weixin login, with no login type
 * field.
 */
package com.renrato.superpei.event;

/**
 * 微信登录成功
 */

public class WeixinLoginSuccessEvent {
    public String openId;
    public String accessToken;

    public WeixinLoginSuccessEvent(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
