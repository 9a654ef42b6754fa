/*
 * Forwards each click that the debouncing base class lets through to IgnoreActivity.clickBack.
 */
package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of IgnoreActivity$$ViewBinder: calls clickBack().
 */
class BackButtonClickListener extends DebouncingOnClickListener {
    private final IgnoreActivity target;

    BackButtonClickListener(IgnoreActivity$$ViewBinder binder, IgnoreActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is ignored; all behaviour lives in the activity method.
        target.clickBack();
    }
}
