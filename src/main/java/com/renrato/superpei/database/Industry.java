/*
 * Stores one industry entry as a Realm model with five String fields: id, a
 * fathercode/fatherdescription pair and a fullcode/fulldescription pair. Each public getter or
 * setter forwards to its realmGet$/realmSet$ counterpart, and only that counterpart reads or
 * writes the field. An override of those methods in a class implementing
 * IndustryRealmProxyInterface therefore applies to every caller.
 */
package com.renrato.superpei.database;

import io.realm.RealmObject;
import io.realm.IndustryRealmProxyInterface;

/*
* 行业表
* */
public class Industry extends RealmObject implements IndustryRealmProxyInterface {
    /**
     * All five fields are Strings, id included, so no numeric default applies. Each reads null
     * until it is set.
     */
    private String id;
    private String fathercode;
    private String fatherdescription;
    private String fullcode;
    private String fulldescription;

    public String getFathercode() {
        return realmGet$fathercode();
    }
    public String getFatherdescription() {
        return realmGet$fatherdescription();
    }
    public String getFullcode() {
        return realmGet$fullcode();
    }
    public String getFulldescription() {
        return realmGet$fulldescription();
    }
    public String getId() {
        return realmGet$id();
    }

    /**
     * Plain reads and writes with no cross-checks. Nothing links fathercode to fullcode, so the
     * class never verifies that the two codes agree.
     */
    @Override
    public String realmGet$fathercode() {
        return fathercode;
    }
    @Override
    public void realmSet$fathercode(String fathercode) {
        this.fathercode = fathercode;
    }
    @Override
    public String realmGet$fatherdescription() {
        return fatherdescription;
    }
    @Override
    public void realmSet$fatherdescription(String fatherdescription) {
        this.fatherdescription = fatherdescription;
    }
    @Override
    public String realmGet$fullcode() {
        return fullcode;
    }
    @Override
    public void realmSet$fullcode(String fullcode) {
        this.fullcode = fullcode;
    }
    @Override
    public String realmGet$fulldescription() {
        return fulldescription;
    }
    @Override
    public void realmSet$fulldescription(String fulldescription) {
        this.fulldescription = fulldescription;
    }
    @Override
    public String realmGet$id() {
        return id;
    }
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
    /**
     * Setters pass their argument straight to realmSet$. Null or empty strings are accepted as
     * they are.
     */
    public void setFathercode(String fathercode) {
        realmSet$fathercode(fathercode);
    }
    public void setFatherdescription(String fatherdescription) {
        realmSet$fatherdescription(fatherdescription);
    }
    public void setFullcode(String fullcode) {
        realmSet$fullcode(fullcode);
    }
    public void setFulldescription(String fulldescription) {
        realmSet$fulldescription(fulldescription);
    }
    public void setId(String id) {
        realmSet$id(id);
    }
}
