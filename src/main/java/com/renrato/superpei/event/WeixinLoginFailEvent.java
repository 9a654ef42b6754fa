package com.renrato.superpei.event;

/**
 * 微信登录失败
 */

public class WeixinLoginFailEvent {
}
