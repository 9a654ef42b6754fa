/*
 * Event whose public boolean, set by the constructor, says whether data changed.
 */
package com.renrato.superpei.event;

/**
 * 资料是否已修改
 */

public class AlreadyChangedUserEvent {
    public boolean changed;

    public AlreadyChangedUserEvent(boolean changed) {
        this.changed = changed;
    }
}
