/*
 * Pull-to-refresh hook that hands the gesture to the fragment's refresh, which owns the reload; it
 * keeps no state of its own.
 */
package com.renrato.superpei.features.notify;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新约见列表
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final AppointmentFragment fragment;

    RefreshListener(AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
