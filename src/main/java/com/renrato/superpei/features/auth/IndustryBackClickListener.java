/*
 * Forwards each click that the debouncing base class lets through to IndustryActivity.clickBack.
 */
package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of IndustryActivity$$ViewBinder: calls clickBack().
 */
class IndustryBackClickListener extends DebouncingOnClickListener {
    private final IndustryActivity target;

    IndustryBackClickListener(IndustryActivity$$ViewBinder binder, IndustryActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is ignored; all behaviour lives in the activity method.
        target.clickBack();
    }
}
