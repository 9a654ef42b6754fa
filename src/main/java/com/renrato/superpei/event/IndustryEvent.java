/*
 * Event carrying the chosen industry name in the public industry field.
 */
package com.renrato.superpei.event;

/**
 * 选择的行业
 */

public class IndustryEvent {
    public String industry;

    public IndustryEvent(String name) {
        this.industry = name;
    }
}
