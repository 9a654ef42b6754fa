/*
 * Forwards each click that the debouncing base class lets through to AuthActivity.clickRegister.
 */
package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of AuthActivity$$ViewBinder: calls clickRegister().
 */
class ClickRegisterListener extends DebouncingOnClickListener {
    private final AuthActivity target;

    ClickRegisterListener(AuthActivity$$ViewBinder binder, AuthActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is ignored; all behaviour lives in the activity method.
        target.clickRegister();
    }
}
