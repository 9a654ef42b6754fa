/*
 * Forwards a debounced click to the fragment's clickEduLayout. Butter Knife's base class ignores
 * repeat clicks until the view's posted re-enable runs.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of UserAuthFragment$$ViewBinder: calls clickEduLayout().
 */
class EduClickListener extends DebouncingOnClickListener {
    private final UserAuthFragment target;

    EduClickListener(UserAuthFragment$$ViewBinder binder, UserAuthFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickEduLayout();
    }
}
