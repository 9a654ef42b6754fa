/*
 * Carries a response with an int code, a result string and a Data holding a userToken, the same
 * shape as IgnoreRepo. code starts at 0 and the other fields at null until their setters run.
 */
package com.renrato.superpei.features.auth.repo;

public class TokenRepo {

    private int code;

    private Data data;
    private String result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class Data {
        private String userToken;
        final TokenRepo repo;

        public Data(TokenRepo repo) {
            this.repo = repo;
        }

        public String getUserToken() {
            return this.userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }
}
