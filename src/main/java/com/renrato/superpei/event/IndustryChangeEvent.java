/*
 * Event carrying the description of the newly selected parent industry category.
 */
package com.renrato.superpei.event;

/**
 * 行业大类切换
 */

public class IndustryChangeEvent {
    public String fatherDescription;

    public IndustryChangeEvent(String fatherDescription) {
        this.fatherDescription = fatherDescription;
    }
}
