package com.renrato.superpei.event;

/**
 * 选择的行业
 */

public class IndustryEvent {
    public String name;
    public String industry;

    public IndustryEvent(String name) {
        this.name = name;
        this.industry = name;
    }
}
