package com.renrato.superpei.features.auth.repo;

/**
 * Response carrying user details; data is null until set.
 */
public class UserRepo {

    private int code;

    private UserRepo$Data data;
    private String result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UserRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public UserRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
