/*
 * Event pairing a meeting id with an action string for its new state.
 */
package com.renrato.superpei.event;

/**
 * 约见状态变化
 */

public class InviteEvent {
    public String meetId;
    public String action;

    public InviteEvent(String meetId, String action) {
        this.meetId = meetId;
        this.action = action;
    }
}
