/*
 * Holds one industry entry as five strings: id, fathercode and fatherdescription, and fullcode and
 * fulldescription. IndustryAdapter shows fulldescription as each row's text. The constructor sets
 * every field and the setters can replace any of them; no value is checked, so any of them may be
 * null.
 */
package com.renrato.superpei.features.auth.model;

public class IndustryModel {
    private String id;
    private String fathercode;
    private String fatherdescription;
    private String fullcode;
    private String fulldescription;

    /**
     * Arguments come in field order: id, fathercode, fatherdescription, fullcode, fulldescription.
     */
    public IndustryModel(String id, String fathercode, String fatherdescription, String fullcode, String fulldescription) {
        this.id = id;
        this.fathercode = fathercode;
        this.fatherdescription = fatherdescription;
        this.fullcode = fullcode;
        this.fulldescription = fulldescription;
    }

    public String getFathercode() {
        return fathercode;
    }

    public String getFatherdescription() {
        return fatherdescription;
    }

    public String getFullcode() {
        return fullcode;
    }

    public String getFulldescription() {
        return fulldescription;
    }

    public String getId() {
        return id;
    }

    public void setFathercode(String fathercode) {
        this.fathercode = fathercode;
    }

    public void setFatherdescription(String fatherdescription) {
        this.fatherdescription = fatherdescription;
    }

    public void setFullcode(String fullcode) {
        this.fullcode = fullcode;
    }

    public void setFulldescription(String fulldescription) {
        this.fulldescription = fulldescription;
    }

    public void setId(String id) {
        this.id = id;
    }
}
