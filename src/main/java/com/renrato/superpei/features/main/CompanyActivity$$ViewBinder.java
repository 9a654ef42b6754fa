/*
 * Wires the views of a CompanyActivity. bind looks up each required view by resource id in the
 * given source, casts it to the type of the matching target field and assigns it, and hooks the
 * back view's click to clickBack. unbind clears the same six fields so the target stops holding
 * the views.
 */
package com.renrato.superpei.features.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class CompanyActivity$$ViewBinder<T extends CompanyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is missing, and the
    // quoted text only names the field in that error message.
    view = finder.findRequiredView(source, 2131689660, "field 'mTab'");
    target.mTab = finder.castView(view, 2131689660, "field 'mTab'");
    view = finder.findRequiredView(source, 2131689647, "field 'mBack' and method 'clickBack'");
    target.mBack = finder.castView(view, 2131689647, "field 'mBack'");
    // The debouncing listener drops clicks that arrive before its previous click has been handled,
    // so a quick burst of taps does not call clickBack several times.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, 2131689661, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131689661, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131689696, "field 'mCompanyIcon'");
    target.mCompanyIcon = finder.castView(view, 2131689696, "field 'mCompanyIcon'");
    view = finder.findRequiredView(source, 2131689697, "field 'mCompanyText'");
    target.mCompanyText = finder.castView(view, 2131689697, "field 'mCompanyText'");
    view = finder.findRequiredView(source, 2131689695, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131689695, "field 'mTitle'");
  }

  /**
   * Clears every field that bind set, so the target's view fields are null afterwards and must not
   * be used.
   */
  @Override public void unbind(T target) {
    target.mTab = null;
    target.mBack = null;
    target.mViewPager = null;
    target.mCompanyIcon = null;
    target.mCompanyText = null;
    target.mTitle = null;
  }
}
