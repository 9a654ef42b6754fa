/*
 * Event carrying the chosen school's name in the public school field.
 */
package com.renrato.superpei.event;

/**
 * 选择的学校
 */

public class SchoolEvent {
    public String school;

    public SchoolEvent(String name) {
        this.school = name;
    }
}
