/*
 * Handles a tap in the orientation list dialog. The tapped index goes to the fragment, the row's
 * label goes to its field, and the change event lets the activity show save.
 */
package com.renrato.superpei.features.person;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renrato.superpei.event.AlreadyChangedUserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选中的序号存入 sexOrientation，显示选中的文字，并标记资料已修改
 */
class SexTrendChooseListener implements DialogInterface.OnClickListener {
    private final ChangeUserInfoFragment fragment;

    SexTrendChooseListener(ChangeUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stores the index rather than the text: tapping the third row stores 2.
        fragment.sexOrientation = which;
        fragment.mTrend.setText(((AlertDialog) dialog).getListView().getItemAtPosition(which).toString());
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }
}
