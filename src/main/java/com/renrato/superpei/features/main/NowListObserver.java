/*
 * Fills NowActivity from a NowRepo reply. The three counters are shown as text, and the now-list
 * is appended to the activity's items, followed by an adapter refresh.
 */
package com.renrato.superpei.features.main;

import com.renrato.superpei.features.main.repo.NowRepo;

import rx.Subscriber;

/**
 * 填入当前人数、配对数、约见数及动态列表
 */
class NowListObserver extends Subscriber<NowRepo> {

    private final NowActivity activity;

    NowListObserver(NowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("网络连接失败");
    }

    @Override
    public void onNext(NowRepo repo) {
        // A failed code or missing data leaves both the counters and the list as they were.
        if (repo.getCode() != 0 || repo.getData() == null) {
            activity.showToast("获取动态失败");
            return;
        }
        NowRepo.Data data = repo.getData();
        activity.mNowPerson.setText(String.valueOf(data.getCurrentPeople()));
        activity.mNowPair.setText(String.valueOf(data.getCurrentLike()));
        activity.mNowNum.setText(String.valueOf(data.getCurrentMeet()));
        if (data.getNowList() != null) {
            // Entries are appended to whatever the list already holds; a null list only skips this
            // step.
            activity.items.addAll(data.getNowList());
        }
        activity.adapter.notifyDataSetChanged();
    }
}
