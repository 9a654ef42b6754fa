/*
 * Carries a response whose Data holds a list of Industry records under constants. Unlike the other
 * repos in this package, result starts as an empty string, code as 0 and data as a Data bound to
 * this instance. getData is therefore non-null until setData replaces it, while getConstants
 * returns null until setConstants runs.
 */
package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.Industry;

import java.util.List;

public class IndustryRepo {

    private String result = "";
    private Data data = new Data(this);
    private int code = 0;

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
        private List<Industry> constants;
        final IndustryRepo repo;

        public Data(IndustryRepo repo) {
            this.repo = repo;
        }

        public List<Industry> getConstants() {
            return this.constants;
        }

        public void setConstants(List<Industry> constants) {
            this.constants = constants;
        }
    }
}
