package com.renrato.superpei.event;

/**
 * 微信登录取消
 */

public class WeixinLoginCancelEvent {
}
