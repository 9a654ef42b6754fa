/*
 * Binds VipActivity's tab layout, pager and back button from the source and attaches a
 * VipBackClickListener to the back button, which leads to clickBack. unbind clears the same three
 * fields. findRequiredView fails when any of the ids is absent from the layout.
 */
package com.renrato.superpei.features.vip;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        // The view is kept in a local so that the listener attaches to the back button itself.
        View view = finder.findRequiredView(source, R.id.mBackButton, "field 'mBackButton' and method 'clickBack'");
        target.mBackButton = finder.castView(view, R.id.mBackButton, "field 'mBackButton'");
        view.setOnClickListener(new VipBackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
        target.mBackButton = null;
    }
}
