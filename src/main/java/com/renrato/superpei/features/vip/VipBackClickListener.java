/*
 * Forwards a click to clickBack on the held membership activity. The Butter Knife base class drops
 * repeated clicks that arrive before the next frame.
 */
package com.renrato.superpei.features.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of VipActivity$$ViewBinder: calls clickBack().
 */
class VipBackClickListener extends DebouncingOnClickListener {
    private final VipActivity target;

    VipBackClickListener(VipActivity$$ViewBinder binder, VipActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickBack();
    }
}
