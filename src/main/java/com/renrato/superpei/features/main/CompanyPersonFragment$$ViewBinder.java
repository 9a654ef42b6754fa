/*
 * Binds the one SuperRecyclerView of a CompanyPersonFragment into mList by resource id, and unbind
 * sets it back to null.
 */
package com.renrato.superpei.features.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CompanyPersonFragment$$ViewBinder<T extends CompanyPersonFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689705, "field 'mList'");
    target.mList = finder.castView(view, 2131689705, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}
