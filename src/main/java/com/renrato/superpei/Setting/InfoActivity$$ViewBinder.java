/*
 * Binds five views of InfoActivity's layout into the activity's fields and routes each view's
 * clicks to the matching handler method on the activity. bind looks up each view by id in source,
 * casts it to the field's type, stores it on target and attaches a click listener that calls back
 * into target. unbind only clears the five field references. bind must run after the layout is
 * set, because every lookup is required.
 */
package com.renrato.superpei.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from source, so a
    // layout without this id stops binding here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    // castView converts the view to the field's declared type, an ImageView for this id.
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap makes
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_guanyu, "field 'mGuanButton' and method 'clickGuanButton'");
    target.mGuanButton = finder.castView(view, R.id.btn_guanyu, "field 'mGuanButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuanButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'mFeedButton' and method 'clickFeedButton'");
    target.mFeedButton = finder.castView(view, R.id.btn_feedback, "field 'mFeedButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'mInviteButton' and method 'clickInviteButton'");
    target.mInviteButton = finder.castView(view, R.id.btn_invite, "field 'mInviteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInviteButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vip, "field 'mVipButton' and method 'clickVipButton'");
    target.mVipButton = finder.castView(view, R.id.btn_vip, "field 'mVipButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVipButton();
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mBackButton = null;
    target.mGuanButton = null;
    target.mFeedButton = null;
    target.mInviteButton = null;
    target.mVipButton = null;
  }
}
