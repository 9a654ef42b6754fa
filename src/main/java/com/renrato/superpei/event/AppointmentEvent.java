/*
 * Event carrying one public int count, set by the constructor and still writable.
 */
package com.renrato.superpei.event;

/**
 * 约见数量
 */

public class AppointmentEvent {
    public int count;

    public AppointmentEvent(int count) {
        this.count = count;
    }
}
