package com.renrato.superpei.features.auth.repo;

/**
 * Unlike the other responses, its fields start non-null, so getData never returns null unless set
 * so.
 */
public class IndustryRepo {

    private String result = "";
    /**
     * Default data has a null constants list until one is set.
     */
    private IndustryRepo$Data data = new IndustryRepo$Data(this);
    private int code = 0;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(IndustryRepo$Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public IndustryRepo$Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
