/*
 * Posts the professional name of the tapped MajorAdapter row as a MajorEvent on the default
 * EventBus, then finishes the adapter's activity, closing the list.
 */
package com.renrato.superpei.features.auth.adapter;

import android.view.View;

import com.renrato.superpei.event.MajorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选定专业并关闭页面
 */
class MajorItemClickListener implements View.OnClickListener {
    private final MajorAdapter adapter;
    private final int position;

    MajorItemClickListener(MajorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is resolved against adapter.items at click time, not when the listener was
        // created.
        EventBus.getDefault().post(new MajorEvent(adapter.items.get(position).getProfessionalName()));
        adapter.activity.finish();
    }
}
