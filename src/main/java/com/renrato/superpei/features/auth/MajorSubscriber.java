/*
 * Receives the parsed majors and copies them into both the full list, which the search filters
 * from, and the displayed list.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.model.MajorModel;
import com.renrato.superpei.util.ToastUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 专业列表载入后全部显示
 */
class MajorSubscriber extends Subscriber<ArrayList<MajorModel>> {
    private final MajorActivity activity;

    MajorSubscriber(MajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ArrayList<MajorModel> majors) {
        // Appends rather than replaces, so both lists are expected to start empty.
        activity.allMajors.addAll(majors);
        activity.displayedMajors.addAll(majors);
        activity.majorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "获取专业失败");
    }

    @Override
    public void onCompleted() {
    }
}
