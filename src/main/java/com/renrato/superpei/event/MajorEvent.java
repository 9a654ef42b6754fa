/*
 * Event carrying the chosen major's name in the public strMajor field.
 */
package com.renrato.superpei.event;

/**
 * 选择的专业
 */

public class MajorEvent {
    public String strMajor;

    public MajorEvent(String name) {
        this.strMajor = name;
    }
}
