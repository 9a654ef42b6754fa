package com.renrato.superpei.features.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of MajorActivity$$ViewBinder: calls clickBack().
 */
class MajorBackClickListener extends DebouncingOnClickListener {
    private final MajorActivity target;

    MajorBackClickListener(MajorActivity$$ViewBinder binder, MajorActivity target) {
        this.target = target;
    }

    /**
     * The debouncing base class drops a quick second tap, so clickBack() runs once.
     */
    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
