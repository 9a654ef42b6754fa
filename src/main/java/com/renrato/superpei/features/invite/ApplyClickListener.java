/*
 * Forwards each debounced click to clickApplyButton on the InviteActivity passed in, and keeps no
 * other state.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener -> InviteActivity.clickApplyButton
 */
class ApplyClickListener extends DebouncingOnClickListener {

    private final InviteActivity target;

    ApplyClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickApplyButton();
    }
}
