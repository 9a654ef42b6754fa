/*
 * Calls clickType on the stored InviteActivity for each click that survives debouncing.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener -> InviteActivity.clickType
 */
class TypeClickListener extends DebouncingOnClickListener {

    private final InviteActivity target;

    TypeClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickType();
    }
}
