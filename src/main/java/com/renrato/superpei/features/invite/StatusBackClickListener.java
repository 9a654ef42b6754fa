package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener -> InviteStatusActivity.clickBack
 */
class BackClickListener2 extends DebouncingOnClickListener {

    private final InviteStatusActivity target;

    BackClickListener2(InviteStatusActivity$$ViewBinder binder, InviteStatusActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
