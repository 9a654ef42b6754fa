/*
 * Fills the two view fields of an IndustryAdapter.ViewHolder from its row layout, and clears them
 * again on unbind.
 */
package com.renrato.superpei.features.auth.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class IndustryAdapter$ViewHolder$$ViewBinder<T extends IndustryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when source holds no view with this
    // id; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, 2131689723, "field 'mItemName'");
    target.mItemName = finder.castView(view, 2131689723, "field 'mItemName'");
    view = finder.findRequiredView(source, 2131689624, "field 'mMainLayout'");
    target.mMainLayout = finder.castView(view, 2131689624, "field 'mMainLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mItemName = null;
    target.mMainLayout = null;
  }
}
