package com.renrato.superpei.features.auth.repo;

/**
 * Here code is a String, unlike the int code in the other responses, so it cannot be compared in
 * the same way.
 */
public class SchoolRepo {


    private String code;

    private SchoolRepo$Data data;
    private String result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SchoolRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public SchoolRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
