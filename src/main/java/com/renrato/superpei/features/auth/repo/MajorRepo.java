package com.renrato.superpei.features.auth.repo;

/**
 * Response for the major list; data is null until set.
 */
public class MajorRepo {

    private int code;
    private MajorRepo$Data data;
    private String result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MajorRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public MajorRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
