/*
 * Pull-to-refresh hook that reloads the first page of employees through
 * CompanyPersonFragment.loadFirstPage.
 */
package com.renrato.superpei.features.main;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：重新加载第一页员工
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CompanyPersonFragment fragment;

    RefreshListener(CompanyPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
