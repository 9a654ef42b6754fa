/*
 * Reads and writes boolean flags in the app's default shared preferences. Writes use apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.renrato.superpei.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 偏好设置工具类
 */
public class PreferenceUtils {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
