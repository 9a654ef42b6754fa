/*
 * Wires SettingMainActivity's eight views: five clickable rows, the back icon and two switch
 * icons. For each id it looks up the required view in source, casts it and stores it in the
 * matching field. It then attaches a debouncing listener that calls the named handler. Every view
 * gets a listener. unbind nulls every field set here.
 */
package com.renrato.superpei.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class SettingMainActivity$$ViewBinder<T extends SettingMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops bind here with the description string, so the layout must contain all
    // eight ids.
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'mInviteButton' and method 'clickInviteButton'");
    target.mInviteButton = finder.castView(view, R.id.btn_invite, "field 'mInviteButton'");
    // Debouncing drops a quick repeat click, so a double tap on a row starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInviteButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mExitButton' and method 'clickExitButton'");
    target.mExitButton = finder.castView(view, R.id.btn_exit, "field 'mExitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExitButton();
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
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    // The switch is an ImageView; its on or off look is set by the activity's handler, not here.
    view = finder.findRequiredView(source, R.id.switch_xiangqin, "field 'mXiangqinButton' and method 'clickXiangqinButton'");
    target.mXiangqinButton = finder.castView(view, R.id.switch_xiangqin, "field 'mXiangqinButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickXiangqinButton();
      }
    });
    // The handler names differ for two views: this view calls clickTixing rather than a name
    // ending in Button, and btn_changepsd calls clickChangePsd.
    view = finder.findRequiredView(source, R.id.switch_tixing, "field 'mTixingButton' and method 'clickTixing'");
    target.mTixingButton = finder.castView(view, R.id.switch_tixing, "field 'mTixingButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTixing();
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
    view = finder.findRequiredView(source, R.id.btn_changepsd, "field 'mChangePsdButton' and method 'clickChangePsd'");
    target.mChangePsdButton = finder.castView(view, R.id.btn_changepsd, "field 'mChangePsdButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePsd();
      }
    });
  }

  /**
   * Clears references only; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mInviteButton = null;
    target.mExitButton = null;
    target.mVipButton = null;
    target.mBackButton = null;
    target.mXiangqinButton = null;
    target.mTixingButton = null;
    target.mGuanButton = null;
    target.mChangePsdButton = null;
  }
}
