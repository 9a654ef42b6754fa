/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.renrato.superpei.Common.Utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
