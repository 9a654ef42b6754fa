/*
 * Copies the grouped industries into the activity's shared map and lists, makes one left-hand
 * entry per group, and fills the right-hand list from the first group.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.model.IndustryModel;
import com.renrato.superpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

/**
 * 填充左侧行业大类和右侧第一类的行业
 */
class IndustrySubscriber extends Subscriber<Map<String, ArrayList<IndustryModel>>> {
    private final IndustryActivity activity;

    IndustrySubscriber(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Map<String, ArrayList<IndustryModel>> grouped) {
        activity.groupedModels.putAll(grouped);
        for (String fatherDescription : grouped.keySet())
            activity.leftItems.add(new IndustryModel("", "", "", "", fatherDescription));
        // Needs leftItems to have a first entry; key order follows HashMap iteration, so which
        // group shows first is not fixed.
        activity.rightItems.addAll(grouped.get(activity.leftItems.get(0).getFulldescription()));
        activity.leftAdapter.refresh();
        activity.rightAdapter.refresh();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "获取行业失败");
    }

    @Override
    public void onCompleted() {
    }
}
