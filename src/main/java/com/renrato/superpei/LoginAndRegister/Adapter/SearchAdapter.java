/*
 * Shows each list string parsed as HTML, so tags such as font color appear as styling; all other
 * behavior comes from TwoListAdapter.
 */
package com.renrato.superpei.LoginAndRegister.Adapter;

import android.content.Context;
import android.text.Html;

import java.util.ArrayList;

/**
 * 搜索结果列表: 行文字可带 <font color> 高亮标记, 按HTML显示
 */
public class SearchAdapter extends TwoListAdapter {

    public SearchAdapter(ArrayList<String> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(int position) {
        // Plain text containing '<' or '&' is also read as markup.
        return Html.fromHtml(mList.get(position));
    }
}
