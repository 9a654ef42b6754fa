/*
 * A ViewPager that can rebuild the pages it already shows without moving off the current page.
 */
package com.renrato.superpei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可以刷新已显示页面的ViewPager
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新生成已显示的页面，停留在当前页
     */
    public void refresh() {
        int item = getCurrentItem();
        // Setting the same adapter again makes the pager drop and rebuild its pages. It also
        // resets the position, so the item read before the reset is restored below without
        // animation.
        setAdapter(getAdapter());
        setCurrentItem(item, false);
    }
}
