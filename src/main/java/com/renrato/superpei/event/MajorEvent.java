package com.renrato.superpei.event;

/**
 * 选择的专业
 */

public class MajorEvent {
    public String name;
    public String strMajor;

    public MajorEvent(String name) {
        this.name = name;
        this.strMajor = name;
    }
}
