/*
 * Holds one major as three strings; MajorAdapter shows professionalName and matches the search
 * text against it.
 */
package com.renrato.superpei.features.auth.model;

public class MajorModel {
    private String id;
    private String professionalName;
    private String subject;

    /**
     * The constructor takes subject before professionalName, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public MajorModel(String id, String subject, String professionalName) {
        this.id = id;
        this.subject = subject;
        this.professionalName = professionalName;
    }

    public String getId() {
        return id;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public String getSubject() {
        return subject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
