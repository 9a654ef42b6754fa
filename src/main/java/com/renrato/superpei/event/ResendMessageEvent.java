/*
 * Event pairing the EMMessage to resend with a phone string, both public fields.
 */
package com.renrato.superpei.event;

import com.easemob.chat.EMMessage;

/**
 * 重发消息
 */

public class ResendMessageEvent {
    public String phone;
    public EMMessage message;

    public ResendMessageEvent(String phone, EMMessage message) {
        this.phone = phone;
        this.message = message;
    }
}
