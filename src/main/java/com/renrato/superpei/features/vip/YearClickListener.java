/*
 * Forwards a click to clickYearLinear on the held purchase activity. The Butter Knife base class
 * drops repeated clicks that arrive before the next frame.
 */
package com.renrato.superpei.features.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of BuyVipActivity$$ViewBinder: calls clickYearLinear().
 */
class YearClickListener extends DebouncingOnClickListener {
    private final BuyVipActivity target;

    YearClickListener(BuyVipActivity$$ViewBinder binder, BuyVipActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickYearLinear();
    }
}
