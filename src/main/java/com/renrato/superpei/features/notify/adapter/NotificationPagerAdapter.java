package com.renrato.superpei.features.notify.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrato.superpei.features.notify.AppointmentFragment;
import com.renrato.superpei.features.notify.ChatFragment;

/**
 * 通知中心两个标签：聊天、约见
 */
public class NotificationPagerAdapter extends FragmentPagerAdapter {

    public NotificationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only for a page it does not hold yet, so each page is built
     * once.
     */
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ChatFragment() : new AppointmentFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Position 1 must stay the appointment tab, because TabSelectedListener hides the badge on tab
     * 1.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "聊天" : "约见";
    }
}
