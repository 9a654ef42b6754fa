package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of UserAuthFragment$$ViewBinder: calls clickCompanyLayout().
 */
class CompanyClickListener extends DebouncingOnClickListener {
    private final UserAuthFragment target;

    CompanyClickListener(UserAuthFragment$$ViewBinder binder, UserAuthFragment target) {
        this.target = target;
    }

    /**
     * The debouncing base ignores taps that arrive too close together, so clickCompanyLayout()
     * runs once per burst.
     */
    @Override
    public void doClick(View v) {
        target.clickCompanyLayout();
    }
}
