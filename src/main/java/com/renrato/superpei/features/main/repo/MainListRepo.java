/*
 * Uses the same code, result and Data envelope as the other repo classes, with the payload
 * carrying a list of MainUserModel entries.
 */
package com.renrato.superpei.features.main.repo;

import com.renrato.superpei.features.main.model.MainUserModel;

import java.util.List;

public class MainListRepo {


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

    public class Data {
        private List<MainUserModel> users;

        /**
         * Returns the held list itself rather than a copy, so a caller's changes are seen by every
         * later reader; null until setUsers is called.
         */
        public List<MainUserModel> getUsers() {
            return users;
        }

        public void setUsers(List<MainUserModel> users) {
            this.users = users;
        }


    }
}
