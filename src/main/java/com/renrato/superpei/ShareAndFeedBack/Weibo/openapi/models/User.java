/*
 * Builds a User from a users/show JSON string, keeping only screen_name.
 */
package com.renrato.superpei.ShareAndFeedBack.Weibo.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息 (只取用到的昵称)
 */
public class User {
    /** 用户昵称 */
    public String screen_name;

    /**
     * 解析 users/show 返回的JSON, 解析失败返回 null
     */
    public static User parse(String jsonString) {
        try {
            User user = new User();
            // A missing screen_name gives "", not null; only text that is not a JSON object gives
            // null.
            user.screen_name = new JSONObject(jsonString).optString("screen_name", "");
            return user;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
