package com.renrato.superpei.features.auth.repo;

/**
 * Response carrying a Qiniu upload token; data is null until set.
 */
public class QiniuTokenRepo {

    private int code;

    private QiniuTokenRepo$Data data;
    private String result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(QiniuTokenRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public QiniuTokenRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
