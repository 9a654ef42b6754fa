/*
 * Passes each debounced click on to InviteActivity.clickBack for the stored target.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener -> InviteActivity.clickBack
 */
class BackClickListener extends DebouncingOnClickListener {

    private final InviteActivity target;

    BackClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
