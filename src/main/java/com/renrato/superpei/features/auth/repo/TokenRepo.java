package com.renrato.superpei.features.auth.repo;

/**
 * Response carrying a user token; data is null until set.
 */
public class TokenRepo {

    private int code;

    private TokenRepo$Data data;
    private String result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TokenRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public TokenRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
