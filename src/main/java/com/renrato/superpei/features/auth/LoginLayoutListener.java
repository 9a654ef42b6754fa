package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of AuthMainActivity$$ViewBinder: calls clickLoginLayout().
 */
class LoginLayoutListener extends DebouncingOnClickListener {
    private final AuthMainActivity target;

    LoginLayoutListener(AuthMainActivity$$ViewBinder binder, AuthMainActivity target) {
        this.target = target;
    }

    /**
     * A fast repeat tap is dropped by the debouncing base class, so clickLoginLayout() runs once.
     */
    @Override
    public void doClick(View v) {
        target.clickLoginLayout();
    }
}
