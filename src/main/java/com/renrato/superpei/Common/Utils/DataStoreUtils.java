/*
 * Static helpers that read and write string and boolean values in the private SharedPreferences
 * file named setting. They also define the key constants used for the stored user values. Each
 * call looks up the same file by name. Writes use apply, so the in-memory values change at once
 * and the disk write is queued.
 */
package com.renrato.superpei.Common.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据存储工具，是对SharePrefrace的访问
 */
public class DataStoreUtils {

    public static final String IF_MATCH="if_match";
    //用户ID
    public static final String USER_ID="user_id";
    //注册手机号
    public static final String PHONE="registerPhone";
    //后台生成的用户凭证
    public static final String USER_TOKEN="user_token";
    //凭证
    public static final String TICKET="ticket";
    //密码
    public static final String PASSWORD="password";

    public static final String NICKNAME="nickname";
    public static final String AVATOR="avator";

    public static final String SEX="sex";

    public static final String CHAT_BACK="chat_back";

    public static final String VIP="if_vip";

    public static final  String RECEIVE_STATUS="receive_status";

    public static final String SHOW_SHARE="show_share";

    //职业
    public static final String PROFESSIONAL_STATUS="professional_status";
    //行业
    public static final String INDUSTRY_STATUS="industry_status";
    //学校
    public static final String SCHOOL_STATUS="school_status";
    //爱情
    public static final String LOVE_STATUS="love_status";


    public static String getData(Context context, String choice) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE); // 这里的setting是一个标志
        // A missing key yields the four-letter string "null", not a null reference. For example,
        // getData(ctx, NICKNAME) before any setData returns "null", so callers must compare
        // against that text.
        return settings.getString(choice, "null");

    }

    public static void setData(Context context,String choice,String status){
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE); // 这里的setting是一个标志
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(choice, status);
        // apply returns without waiting for the disk write and reports no failure; a read right
        // after it still sees the new value.
        editor.apply();
    }


    public static boolean getDataBoolean(Context context, String choice) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE); // 这里的setting是一个标志
        // A missing key yields false. A key that was stored as a string makes getBoolean throw
        // ClassCastException, so each key must always be written with the same type.
        return settings.getBoolean(choice, false);
    }

    /**
     * Same as the two-argument form, but the caller chooses the value returned when the key is
     * missing.
     */
    public static boolean getDataBoolean(Context context, String choice, boolean flag) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE); // 这里的setting是一个标志
        return settings.getBoolean(choice, flag);
    }

    public static void setDataBoolean(Context context,String choice,boolean status){
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE); // 这里的setting是一个标志
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(choice, status);
        editor.apply();
    }


}
