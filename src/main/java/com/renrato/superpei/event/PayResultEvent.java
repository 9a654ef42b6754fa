/*
 * Event carrying only the payment channel string of a finished payment.
 */
package com.renrato.superpei.event;

/**
 * 支付结果
 */

public class PayResultEvent {
    public String channel;

    public PayResultEvent(String channel) {
        this.channel = channel;
    }
}
