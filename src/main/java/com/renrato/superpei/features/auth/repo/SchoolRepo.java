/*
 * Carries a response whose Data holds a list of School records under constants. Here code is a
 * String, not an int as in the other repos of this package, so getCode returns null rather than 0
 * until setCode runs. data, result and constants likewise start as null.
 */
package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.School;

import java.util.List;

public class SchoolRepo {


    private String code;

    private Data data;
    private String result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public static class Data {
        private List<School> constants;
        final SchoolRepo repo;

        public Data(SchoolRepo repo) {
            this.repo = repo;
        }

        public List<School> getConstants() {
            return this.constants;
        }

        public void setConstants(List<School> constants) {
            this.constants = constants;
        }
    }
}
