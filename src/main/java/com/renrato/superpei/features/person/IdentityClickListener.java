/*
 * Forwards a debounced click to the fragment's clickIdenLayout. Butter Knife's base class ignores
 * repeat clicks until the view's posted re-enable runs.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of UserAuthFragment$$ViewBinder: calls clickIdenLayout().
 */
class IdentityClickListener extends DebouncingOnClickListener {
    private final UserAuthFragment target;

    IdentityClickListener(UserAuthFragment$$ViewBinder binder, UserAuthFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickIdenLayout();
    }
}
