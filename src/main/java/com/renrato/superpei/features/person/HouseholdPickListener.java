/*
 * Wheel-picker callback for the household region. It shows the picked string in its field and
 * posts the change event so the save button appears.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.event.AlreadyChangedUserEvent;
import com.renrato.wheelpicker.widget.WheelPickerDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示选中的地区，并标记资料已修改
 */
class HouseholdPickListener implements WheelPickerDialog.OnPickListener {
    private final ChangeUserInfoFragment fragment;

    HouseholdPickListener(ChangeUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPick(String result) {
        // Keeps no other copy of the pick, so the field text is all this listener leaves behind.
        fragment.mHousehold.setText(result);
        EventBus.getDefault().post(new AlreadyChangedUserEvent(true));
    }
}
