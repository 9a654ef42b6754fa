/*
 * Posts the name of the tapped SchoolAdapter row as a SchoolEvent on the default EventBus, then
 * finishes the adapter's activity.
 */
package com.renrato.superpei.features.auth.adapter;

import android.view.View;

import com.renrato.superpei.event.SchoolEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选定学校并关闭页面
 */
class SchoolItemClickListener implements View.OnClickListener {
    private final SchoolAdapter adapter;
    private final int position;

    SchoolItemClickListener(SchoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up by its stored position in adapter.items when the tap happens.
        EventBus.getDefault().post(new SchoolEvent(adapter.items.get(position).getName()));
        adapter.activity.finish();
    }
}
