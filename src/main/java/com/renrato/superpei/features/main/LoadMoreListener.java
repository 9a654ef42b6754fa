/*
 * Links SuperRecyclerView's load-more request to CompanyPersonFragment.loadNextPage and ignores
 * the counts and positions it is given.
 */
package com.renrato.superpei.features.main;

import com.malinskiy.superrecyclerview.OnMoreListener;

/**
 * 滑到底部：加载下一页员工
 */
class LoadMoreListener implements OnMoreListener {

    private final CompanyPersonFragment fragment;

    LoadMoreListener(CompanyPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        fragment.loadNextPage();
    }
}
