package com.renrato.superpei.event;

/**
 * 保存修改的资料
 */

public class FinishEvent {
}
