/*
 * Binds the single intro text view of a CompanyIntrFragment by resource id from the given source,
 * and unbind sets that field back to null.
 */
package com.renrato.superpei.features.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CompanyIntrFragment$$ViewBinder<T extends CompanyIntrFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689876, "field 'mIntroText'");
    target.mIntroText = finder.castView(view, 2131689876, "field 'mIntroText'");
  }

  @Override public void unbind(T target) {
    target.mIntroText = null;
  }
}
