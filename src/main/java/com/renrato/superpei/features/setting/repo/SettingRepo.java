/*
 * Holds a response with an integer code, a result string and a nested Data whose only content is a
 * raw JsonObject of settings, so callers read settings through getData().getSetting() without a
 * typed model.
 */
package com.renrato.superpei.features.setting.repo;

import com.google.gson.JsonObject;

public class SettingRepo {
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
     * Data is a non-static inner class, so each instance belongs to an enclosing SettingRepo.
     */
    public class Data {
        private JsonObject setting;

        public JsonObject getSetting() {
            return setting;
        }

        public void setSetting(JsonObject setting) {
            this.setting = setting;
        }
    }
}
