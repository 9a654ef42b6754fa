/*
 * Backs a ListView with one padded TextView per string, created in code and reused through
 * convertView. Subclasses change what a row shows by overriding getText, as SearchAdapter does.
 */
package com.renrato.superpei.LoginAndRegister.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 纯文字列表 (行业选择的左右两列)
 */
public class TwoListAdapter extends BaseAdapter {
    /**
     * Protected so subclasses read the same list; the caller's list is kept, not copied, so
     * changes need notifyDataSetChanged.
     */
    protected ArrayList<String> mList;
    protected Context mContext;

    public TwoListAdapter(ArrayList<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            // 14 dp of padding is 42 px at density 3; padding and text size are set only when a
            // view is created, since reused views keep them.
            int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
            text = new TextView(mContext);
            text.setPadding(pad, pad, pad, pad);
            text.setTextSize(15);
        }
        text.setText(getText(position));
        return text;
    }

    /**
     * Hook for subclasses; by default the string is shown unchanged.
     */
    protected CharSequence getText(int position) {
        return mList.get(position);
    }
}
