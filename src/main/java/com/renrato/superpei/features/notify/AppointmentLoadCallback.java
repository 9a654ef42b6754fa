/*
 * Handles one page of the appointment list by writing into the fragment's shared list, page
 * counter and adapter. On a reload, the list is cleared before the new items are appended. Only a
 * reply with code 0 and data changes anything, including the pending-count event for the tab
 * badge. Success and error both stop the refresh spinner and the load-more progress.
 */
package com.renrato.superpei.features.notify;

import com.renrato.superpei.event.AppointmentEvent;
import com.renrato.superpei.features.notify.repo.AppointmentRepo;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 一页约见到达：刷新时先清空，追加后翻页，并把待回复数发给标签角标
 */
class AppointmentLoadCallback extends Subscriber<AppointmentRepo> {

    private final AppointmentFragment fragment;
    private final boolean reload;
    private final int page;

    AppointmentLoadCallback(AppointmentFragment fragment, boolean reload, int page) {
        this.fragment = fragment;
        this.reload = reload;
        this.page = page;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        stopProgress();
    }

    @Override
    public void onNext(AppointmentRepo repo) {
        if (repo.getCode() == 0 && repo.getData() != null) {
            if (reload) {
                fragment.meetList.clear();
            }
            if (repo.getData().getMeetList() != null) {
                fragment.meetList.addAll(repo.getData().getMeetList());
            }
            // The next page is the requested page plus one: loading page 3 sets currentPage to 4
            // for the next load-more, and a failed load leaves it unchanged.
            fragment.currentPage = page + 1;
            fragment.adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AppointmentEvent(repo.getData().getCount()));
        }
        stopProgress();
    }

    private void stopProgress() {
        fragment.superRecyclerView.setRefreshing(false);
        fragment.superRecyclerView.hideMoreProgress();
    }
}
