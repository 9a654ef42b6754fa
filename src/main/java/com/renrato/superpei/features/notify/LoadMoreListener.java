/*
 * When the list reaches its end, asks the fragment for the next page; the counts passed in are
 * ignored, and paging state stays in the fragment.
 */
package com.renrato.superpei.features.notify;

import com.malinskiy.superrecyclerview.OnMoreListener;

/**
 * 滑到底部加载下一页约见
 */
class LoadMoreListener implements OnMoreListener {

    private final AppointmentFragment fragment;

    LoadMoreListener(AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        fragment.loadNextPage();
    }
}
