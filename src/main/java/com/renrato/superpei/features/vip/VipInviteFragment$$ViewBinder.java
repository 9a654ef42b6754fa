/*
 * Binds VipInviteFragment's four views from the fragment's inflated view. Only mCode gets a
 * listener, an InviteCodeClickListener that leads to clickCode, and unbind clears all four fields.
 */
package com.renrato.superpei.features.vip;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class VipInviteFragment$$ViewBinder<T extends VipInviteFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // Shared local, so the listener goes on the same view that is cast into mCode.
        View view;
        target.mApplyButton = finder.castView(finder.findRequiredView(source, R.id.mApplyButton, "field 'mApplyButton'"), R.id.mApplyButton, "field 'mApplyButton'");
        target.mCoundText = finder.castView(finder.findRequiredView(source, R.id.mCoundText, "field 'mCoundText'"), R.id.mCoundText, "field 'mCoundText'");
        view = finder.findRequiredView(source, R.id.mCode, "field 'mCode' and method 'clickCode'");
        target.mCode = finder.castView(view, R.id.mCode, "field 'mCode'");
        view.setOnClickListener(new InviteCodeClickListener(this, target));
        // mApplyButton, mCoundText and mInputCode get fields only; the binder attaches no listener
        // to them.
        target.mInputCode = finder.castView(finder.findRequiredView(source, R.id.mInputCode, "field 'mInputCode'"), R.id.mInputCode, "field 'mInputCode'");
    }

    @Override
    public void unbind(T target) {
        target.mApplyButton = null;
        target.mCoundText = null;
        target.mCode = null;
        target.mInputCode = null;
    }
}
