/*
 * Handles a tap on one IndustryAdapter row by reading that row's full description. The description
 * is posted on the default EventBus as an IndustryChangeEvent when the adapter shows the group
 * list, and the screen stays open. Otherwise it is posted as an IndustryEvent and the adapter's
 * activity is finished.
 */
package com.renrato.superpei.features.auth.adapter;

import android.view.View;

import com.renrato.superpei.event.IndustryChangeEvent;
import com.renrato.superpei.event.IndustryEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 左侧列表切换行业大类；右侧列表选定行业并关闭页面
 */
class IndustryItemClickListener implements View.OnClickListener {
    private final IndustryAdapter adapter;
    /**
     * Row index fixed when the listener is made; it is read against adapter.items at click time,
     * so it must still be a valid index then.
     */
    private final int position;

    IndustryItemClickListener(IndustryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String description = adapter.items.get(position).getFulldescription();
        if (adapter.isGroupList) {
            EventBus.getDefault().post(new IndustryChangeEvent(description));
        } else {
            EventBus.getDefault().post(new IndustryEvent(description));
            adapter.activity.finish();
        }
    }
}
