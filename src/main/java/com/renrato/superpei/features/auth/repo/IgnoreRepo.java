/*
 * Carries a response with an int code, a result string and a Data holding a userToken; every field
 * stays at its Java default, 0 or null, until its setter runs.
 */
package com.renrato.superpei.features.auth.repo;

public class IgnoreRepo {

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
        final IgnoreRepo repo;

        /**
         * Data keeps the repo passed here for its whole life; passing it to setData on another
         * repo does not change this reference.
         */
        public Data(IgnoreRepo repo) {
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
