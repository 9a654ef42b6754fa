/*
 * Event wrapping the Easemob EMMessage that has just been sent.
 */
package com.renrato.superpei.event;

import com.easemob.chat.EMMessage;

/**
 * 消息已发送
 */

public class MessageSentEvent {
    public EMMessage message;

    public MessageSentEvent(EMMessage message) {
        this.message = message;
    }
}
