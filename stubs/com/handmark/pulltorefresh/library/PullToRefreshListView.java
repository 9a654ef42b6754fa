// Stand-in for Android-PullToRefresh's PullToRefreshListView: a ListView (id android.R.id.list) whose first
// and last rows are the start and end indicators, so item positions count from 1 as in the library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) { this(context, null); }

    public PullToRefreshListView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.setId(android.R.id.list);
        FrameLayout top = new FrameLayout(context), bottom = new FrameLayout(context);
        top.addView(header);
        bottom.addView(footer);
        list.addHeaderView(top, null, false);
        list.addFooterView(bottom, null, false);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        return first == null || list.getFirstVisiblePosition() <= 1 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || list.getLastVisiblePosition() >= list.getCount() - 2 && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) { getRefreshableView().setAdapter(adapter); }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { getRefreshableView().setOnItemClickListener(listener); }
}
