/*
 * Wires NowActivity's five view fields to views found under the given source by numeric id, and
 * hooks the back button's clicks to clickBackButton; unbind later clears those same fields.
 */
package com.renrato.superpei.features.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class NowActivity$$ViewBinder<T extends NowActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the quoted text names the field
    // and method in that failure; the same view is then reused for the click listener below.
    view = finder.findRequiredView(source, 2131689647, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, 2131689647, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, 2131689700, "field 'mNowNum'");
    target.mNowNum = finder.castView(view, 2131689700, "field 'mNowNum'");
    view = finder.findRequiredView(source, 2131689699, "field 'mNowPair'");
    target.mNowPair = finder.castView(view, 2131689699, "field 'mNowPair'");
    view = finder.findRequiredView(source, 2131689701, "field 'mList'");
    target.mList = finder.castView(view, 2131689701, "field 'mList'");
    view = finder.findRequiredView(source, 2131689698, "field 'mNowPerson'");
    target.mNowPerson = finder.castView(view, 2131689698, "field 'mNowPerson'");
  }

  /**
   * Nulls every field set by bind so the activity stops holding views after teardown.
   */
  @Override public void unbind(T target) {
    target.mBackButton = null;
    target.mNowNum = null;
    target.mNowPair = null;
    target.mList = null;
    target.mNowPerson = null;
  }
}
