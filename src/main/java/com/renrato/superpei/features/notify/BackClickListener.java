/*
 * Forwards a click on the back button to the activity's clickBack; the debouncing base class drops
 * repeat clicks that arrive in quick succession.
 */
package com.renrato.superpei.features.notify;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click listener: back_button -> clickBack
 */
class BackClickListener extends DebouncingOnClickListener {

    private final NotificationActivity target;

    BackClickListener(NotificationActivity$$ViewBinder binder, NotificationActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
