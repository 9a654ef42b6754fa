/*
 * Hands each click that passes ButterKnife's debounce to clickBack on the stored
 * InviteStatusActivity.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener -> InviteStatusActivity.clickBack
 */
class StatusBackClickListener extends DebouncingOnClickListener {

    private final InviteStatusActivity target;

    StatusBackClickListener(InviteStatusActivity$$ViewBinder binder, InviteStatusActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
