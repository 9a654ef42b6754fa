/*
 * Receives the parsed schools and copies them into both the full list, which the search filters
 * from, and the displayed list.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.model.SchoolModel;
import com.renrato.superpei.util.ToastUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 学校列表载入后全部显示
 */
class SchoolLoadSubscriber extends Subscriber<ArrayList<SchoolModel>> {
    private final SchoolActivity activity;

    SchoolLoadSubscriber(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ArrayList<SchoolModel> schools) {
        // Appends rather than replaces, so both lists are expected to start empty before this
        // runs.
        activity.allSchools.addAll(schools);
        activity.schoolList.addAll(schools);
        activity.schoolAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "获取学校失败");
    }

    @Override
    public void onCompleted() {
    }
}
