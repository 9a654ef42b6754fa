/*
 * Keeps the activity's pager in step with its tab bar by moving the pager to the selected tab's
 * index; unselect and reselect do nothing.
 */
package com.renrato.superpei.features.notify;

import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * 切换标签页；进入约见标签后隐藏其角标
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final NotificationActivity activity;

    TabSelectedListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        // Index 1 is the appointments tab, whose badge is hidden when opened and never shown again
        // by this listener.
        if (tab.getPosition() == 1) {
            activity.badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
