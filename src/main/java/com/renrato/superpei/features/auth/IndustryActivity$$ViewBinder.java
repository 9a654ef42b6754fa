/*
 * Wires IndustryActivity's back button and two recycler views to its fields and attaches to the
 * back button a click listener built from this binder and the target. Binding throws an exception
 * naming the quoted field if a view is missing or of the wrong type. unbind nulls the three
 * fields.
 */
package com.renrato.superpei.features.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class IndustryActivity$$ViewBinder<T extends IndustryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689647, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, 2131689647, "field 'mBackButton'");
    view.setOnClickListener(
        new IndustryBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131689667, "field 'mLeftRecycle'");
    target.mLeftRecycle = finder.castView(view, 2131689667, "field 'mLeftRecycle'");
    view = finder.findRequiredView(source, 2131689668, "field 'mRightRecycle'");
    target.mRightRecycle = finder.castView(view, 2131689668, "field 'mRightRecycle'");
  }

  @Override public void unbind(T target) {
    target.mBackButton = null;
    target.mLeftRecycle = null;
    target.mRightRecycle = null;
  }
}
