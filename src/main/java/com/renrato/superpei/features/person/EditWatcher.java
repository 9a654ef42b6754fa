/*
 * Posts AlreadyChangedUserEvent(true) after each change to the watched text, which makes the host
 * activity show its save button.
 */
package com.renrato.superpei.features.person;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrato.superpei.event.AlreadyChangedUserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入改动后标记资料已修改
 */
class EditWatcher implements TextWatcher {
    EditWatcher(ChangeUserInfoFragment fragment) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Also fires for programmatic setText calls, so attaching the watcher before a field is filled
     * would mark the profile changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }
}
