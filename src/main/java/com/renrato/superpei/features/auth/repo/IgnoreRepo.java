package com.renrato.superpei.features.auth.repo;

/**
 * Response holding code, result and a data block carrying a user token.
 */
public class IgnoreRepo {

    private int code;

    /**
     * Starts as null, so callers must check it before reading the token.
     */
    private IgnoreRepo$Data data;
    private String result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(IgnoreRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public IgnoreRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
