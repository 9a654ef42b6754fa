/*
 * Plain holder for a response made of an integer code, a result string and a nested Data payload
 * with two integer counts, read and written only through its getters and setters.
 */
package com.renrato.superpei.features.invite.repo;

public class HasMoreRepo {

    private int code;
    private Data data;
    private String result;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Data is a non-static inner class, so each Data instance is tied to an enclosing HasMoreRepo
     * instance and cannot be created without one.
     */
    public class Data {

        private int restMeet;
        private int totalMeet;

        public int getRestMeet() {
            return restMeet;
        }

        public int getTotalMeet() {
            return totalMeet;
        }

        public void setRestMeet(int restMeet) {
            this.restMeet = restMeet;
        }

        public void setTotalMeet(int totalMeet) {
            this.totalMeet = totalMeet;
        }
    }
}
