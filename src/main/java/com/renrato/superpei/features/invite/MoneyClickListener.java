/*
 * Forwards each debounced click to clickMoney on the InviteActivity held as target.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener -> InviteActivity.clickMoney
 */
class MoneyClickListener extends DebouncingOnClickListener {

    private final InviteActivity target;

    MoneyClickListener(InviteActivity$$ViewBinder binder, InviteActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickMoney();
    }
}
