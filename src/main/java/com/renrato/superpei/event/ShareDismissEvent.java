/*
 * Event marking the end of sharing, with one public message string.
 */
package com.renrato.superpei.event;

/**
 * 分享结束
 */

public class ShareDismissEvent {
    public String message;

    public ShareDismissEvent(String message) {
        this.message = message;
    }
}
