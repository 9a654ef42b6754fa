/*
 * Gson fills code, result and data from the pay reply. Callers treat code 0 as success and pass
 * data on as the charge.
 */
package com.renrato.superpei.features.vip.repo;

import com.google.gson.JsonObject;

/**
 * 创建支付的返回：data 为 Ping++ 的 charge 对象
 */
public class ChargeRepo {
    private int code;
    private String result;
    private JsonObject data;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public JsonObject getData() {
        return data;
    }
}
