/*
 * Wraps a single int, stored as given with no range check.
 */
package com.renrato.superpei.Common.Event;

/**
 * 收到了新消息
 */

public class NewMessage {
    public int positon;

    public NewMessage(int positon){
        this.positon = positon;
    }
}
