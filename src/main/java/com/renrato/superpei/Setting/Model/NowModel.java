/*
 * Immutable holder for the current match's id, picture uri, name, end time, age, height,
 * constellation, phone number and VIP flag, all plain strings with no setters.
 */
package com.renrato.superpei.Setting.Model;

/**
 * 当前速配对象, time 是结束时间
 */
public class NowModel {
    private String id;
    private String uri;
    private String name;
    private String time;
    private String age;
    private String height;
    private String constellation;
    /**
     * The constructor takes time before age, unlike HistoryModel's order, so check positional
     * arguments carefully when building one.
     */
    private String phoneNum;
    private String isVip;

    public NowModel(String id, String uri, String name, String time, String age, String height, String constellation, String phoneNum, String isVip) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.time = time;
        this.age = age;
        this.height = height;
        this.constellation = constellation;
        this.phoneNum = phoneNum;
        this.isVip = isVip;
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

    public String getTime() {
        return time;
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

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getIsVip() {
        return isVip;
    }
}
