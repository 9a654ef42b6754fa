/*
 * Keeps a static list of registered activities so that init can finish them all and then empty the
 * list.
 */
package com.renrato.superpei.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录注册流程中的活动，进入主界面后一并关闭
 */
public class ActivityRegistry {
    private static final List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭登录注册流程中的所有活动
     */
    public static void init() {
        // Looping over a copy keeps the loop valid even if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
