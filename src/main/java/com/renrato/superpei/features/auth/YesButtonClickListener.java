/*
 * Each click that DebouncingOnClickListener lets through, with rapid repeats dropped, is passed to
 * clickYesButton on the IgnoreActivity given at construction; the binder argument is not stored.
 */
package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of IgnoreActivity$$ViewBinder: calls clickYesButton().
 */
class YesButtonClickListener extends DebouncingOnClickListener {
    private final IgnoreActivity target;

    YesButtonClickListener(IgnoreActivity$$ViewBinder binder, IgnoreActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickYesButton();
    }
}
