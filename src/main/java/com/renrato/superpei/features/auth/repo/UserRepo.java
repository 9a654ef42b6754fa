/*
 * Carries a response with an int code, a result string and a Data holding one User. The Data
 * accessors are named getUser and setUser while the field is userInfo; every field stays at 0 or
 * null until it is set.
 */
package com.renrato.superpei.features.auth.repo;

import com.renrato.superpei.database.User;

public class UserRepo {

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
        private User userInfo;
        final UserRepo repo;

        public Data(UserRepo repo) {
            this.repo = repo;
        }

        public User getUser() {
            return this.userInfo;
        }

        public void setUser(User userInfo) {
            this.userInfo = userInfo;
        }
    }
}
