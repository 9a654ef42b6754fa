/*
 * Carries a response with an int code, a result string and a Data holding the qiniuToken string.
 * Until the setters run, code is 0 and data, result and the token are null; each Data keeps the
 * QiniuTokenRepo it was built with.
 */
package com.renrato.superpei.features.auth.repo;

public class QiniuTokenRepo {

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
        private String qiniuToken;
        final QiniuTokenRepo repo;

        public Data(QiniuTokenRepo repo) {
            this.repo = repo;
        }

        public String getQiniuToken() {
            return this.qiniuToken;
        }

        public void setQiniuToken(String qiniuToken) {
            this.qiniuToken = qiniuToken;
        }
    }
}
