/*
 * Subscriber that replaces MainActivity.users with a loaded list and appends one empty
 * MainUserModel at the end. It then refreshes the pager adapter, the data pager and the button
 * states, in that order.
 */
package com.renrato.superpei.features.main;

import com.renrato.superpei.features.main.model.MainUserModel;

import java.util.List;

import rx.Subscriber;

/**
 * 主线程上换入新列表，末尾保留空白项
 */
class MainListSubscriber extends Subscriber<List<MainUserModel>> {

    private final MainActivity activity;

    MainListSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // On failure the current list is left as it was.
        activity.showToast("列表加载失败");
    }

    @Override
    public void onNext(List<MainUserModel> list) {
        // The list is cleared and refilled in place, so the pager adapter sees the same list
        // object.
        activity.users.clear();
        activity.users.addAll(list);
        // 空白项
        activity.users.add(new MainUserModel());
        activity.pagerAdapter.notifyDataSetChanged();
        activity.mDataPager.refresh();
        activity.updateButtonStates();
    }
}
