/*
 * Holds one major entry as a Realm model with three Strings: id, subject and professionalName.
 * Each public getter and setter forwards to its realmGet$/realmSet$ method, and only that method
 * touches the field. An override of those methods in a class implementing MajorRealmProxyInterface
 * is therefore seen by every caller. Input is never checked.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.MajorRealmProxyInterface;

/**
 * 专业表
 * */
public class Major extends RealmObject implements MajorRealmProxyInterface{
    /**
     * id is a String, so it has no numeric range. It is null until setId runs.
     */
    private String id;
    private String subject;
    private String professionalName;

    public String getId() {
        return realmGet$id();
    }
    public String getProfessionalName() {
        return realmGet$professionalName();
    }
    public String getSubject() {
        return realmGet$subject();
    }

    /**
     * Each realmGet$/realmSet$ method is a bare return or assignment.
     */
    @Override
    public String realmGet$id() {
        return id;
    }
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
    @Override
    public String realmGet$professionalName() {
        return professionalName;
    }
    @Override
    public void realmSet$professionalName(String professionalName) {
        this.professionalName = professionalName;
    }
    @Override
    public String realmGet$subject() {
        return subject;
    }
    @Override
    public void realmSet$subject(String subject) {
        this.subject = subject;
    }
    public void setId(String id) {
        realmSet$id(id);
    }
    public void setProfessionalName(String professionalName) {
        realmSet$professionalName(professionalName);
    }
    public void setSubject(String subject) {
        realmSet$subject(subject);
    }
}
