package com.renrato.superpei.features.auth.model;

/**
 * A school entry. SchoolAdapter shows and searches only name.
 */
public class SchoolModel {
    /**
     * The id is stored but has no getter; only the name is read.
     */
    private String id;
    private String name;

    public SchoolModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
