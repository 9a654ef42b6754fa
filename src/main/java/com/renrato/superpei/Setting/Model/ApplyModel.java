/*
 * Immutable record of one request, holding an id, an image uri, a name and the isLove string flag;
 * it has no setters, so a changed request needs a new instance.
 */
package com.renrato.superpei.Setting.Model;

/**
 * 延长/恋爱申请: isLove "0" 申请延长, "1" 申请恋爱
 */
public class ApplyModel {
    private String id;
    private String uri;
    private String name;
    private String isLove;

    public ApplyModel(String id, String uri, String name, String isLove) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.isLove = isLove;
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

    public String getIsLove() {
        return isLove;
    }
}
