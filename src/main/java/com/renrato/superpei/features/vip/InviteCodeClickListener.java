/*
 * Forwards a click to clickCode on the held invite fragment. The Butter Knife base class drops
 * repeated clicks that arrive before the next frame.
 */
package com.renrato.superpei.features.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of VipInviteFragment$$ViewBinder: calls clickCode().
 */
class InviteCodeClickListener extends DebouncingOnClickListener {
    private final VipInviteFragment target;

    InviteCodeClickListener(VipInviteFragment$$ViewBinder binder, VipInviteFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.clickCode();
    }
}
