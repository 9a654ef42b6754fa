/*
 * Forwards each click that the debouncing base class lets through to
 * AuthMainActivity.clickQQLogin.
 */
package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of AuthMainActivity$$ViewBinder: calls clickQQLogin().
 */
class QqLoginListener extends DebouncingOnClickListener {
    private final AuthMainActivity target;

    QqLoginListener(AuthMainActivity$$ViewBinder binder, AuthMainActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is ignored; all behaviour lives in the activity method.
        target.clickQQLogin();
    }
}
