/*
 * Pairs a nickname with an openid, both stored as given without any checks.
 */
package com.renrato.superpei.Common.Event;

/**
 * 微信用户信息
 */

public class WXUSer {
    public String nickname;
    public String openid;

    public WXUSer(String nickname,String openid) {
        this.nickname = nickname;
        this.openid = openid;
    }
}
