/*
 * A LinearLayoutManager with auto-measure turned on, so a RecyclerView using it can size itself to
 * its items under wrap_content.
 */
package com.renrato.superpei.Chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 群成员横向列表的布局管理器, 高度随内容 (wrap_content) 测量
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
