/*
 * Binds a HotFragment's list view and error layout from the inflated view by resource id, and
 * clears both fields again on unbind so the fragment stops holding those views.
 */
package com.renrato.superpei.SuperChallenge;

import android.view.View;

import butterknife.ButterKnife;

import com.renrato.superpei.R;

public class HotFragment$$ViewBinder<T extends com.renrato.superpei.SuperChallenge.HotFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // layout must contain both ids.
        view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding only nulls the fields; the views themselves are left untouched.
        target.mListview = null;
        target.mErrorLayout = null;
    }
}
