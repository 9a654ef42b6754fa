// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): keeps session and page timings in-process and writes them to the log.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> pages = new HashMap<>();
    private static long resumedAt;

    public static synchronized void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
        Log.d(TAG, "session resume " + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        Log.d(TAG, "session pause " + context.getClass().getSimpleName() + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }

    public static synchronized void onPageStart(String page) {
        pages.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pages.remove(page);
        if (start != null) Log.d(TAG, "page " + page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
    }

    /**
     * Only logs, while the Umeng SDK fetches the app's online parameters from its servers.
     */
    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "online config: no Umeng server here, the defaults stay");
    }
}
