/*
 * Static helpers that build a device-derived ID string, count the milliseconds left until a
 * date-time string, and check whether this app's process is in the foreground.
 */
package com.renrato.superpei.Common.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

/**
 * 公共配置: 设备ID, 剩余时间, 前后台判断
 */
public class Config {

    /**
     * 由设备硬件信息生成的伪唯一ID (同一设备每次相同)
     */
    public static String getUniquePsuedoID() {
        // "35" followed by six digits, each the length mod 10 of a Build field; a MODEL of length
        // 12 contributes 2.
        String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        // Both halves of the UUID are String hash codes, so the same Build values always give the
        // same ID, and different devices can still share one.
        return new UUID(devIDShort.hashCode(), String.valueOf(Build.SERIAL).hashCode()).toString();
    }

    /**
     * 距离结束时间(yyyy-MM-dd HH:mm:ss)还剩的毫秒数, 已过或无法解析时为0
     */
    public static long getSurplusMill(String endTime) {
        try {
            // Parsed in the device's default time zone; a null endTime is caught along with parse
            // errors, and both give 0.
            long mill = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).getTime() - System.currentTimeMillis();
            return mill > 0 ? mill : 0;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 应用是否不在前台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // A null process list is treated as background.
        if (list == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; any other importance, or not
                // finding this package's process, returns true.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
