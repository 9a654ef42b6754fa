/*
 * Carries a response with an int code, a result string and a Data whose constants list holds Major
 * records. code starts at 0, and getData returns null until setData runs; getConstants likewise
 * returns null until setConstants runs.
 */
package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.Major;

import java.util.List;

public class MajorRepo {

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
        private List<Major> constants;
        final MajorRepo repo;

        public Data(MajorRepo repo) {
            this.repo = repo;
        }

        public List<Major> getConstants() {
            return this.constants;
        }

        public void setConstants(List<Major> constants) {
            this.constants = constants;
        }
    }
}
