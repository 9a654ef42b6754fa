package com.renrato.superpei.event;

/**
 * 刷新首页列表
 */

public class UpdateMainListEvent {
}
