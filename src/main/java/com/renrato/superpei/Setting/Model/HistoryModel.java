/*
 * Immutable holder for one past match's id, picture uri, name, age, height, constellation and
 * start time, all kept as strings exactly as given, with no parsing or validation.
 */
package com.renrato.superpei.Setting.Model;

/**
 * 历史速配对象, time 是开始时间 (yyyy-MM-dd HH:mm:ss)
 */
public class HistoryModel {
    private String id;
    private String uri;
    private String name;
    private String age;
    private String height;
    private String constellation;
    /**
     * Kept as the raw string; nothing here parses it, so a malformed value passes through
     * unchanged.
     */
    private String time;

    public HistoryModel(String id, String uri, String name, String age, String height, String constellation, String time) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.age = age;
        this.height = height;
        this.constellation = constellation;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getTime() {
        return time;
    }
}
