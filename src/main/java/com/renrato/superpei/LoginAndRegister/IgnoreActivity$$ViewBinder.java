/*
 * Connects IgnoreActivity's eight annotated fields to views in its layout by id, and routes taps
 * on the verify, yes and back controls to the activity's click handlers. bind looks up each id
 * with findRequiredView, which reports the quoted field and method description if the view is
 * absent, then casts the view into the field. unbind clears the same eight fields.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class IgnoreActivity$$ViewBinder<T extends IgnoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are looked up; IgnoreActivity passes itself through
   * ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.verify_number, "field 'mVerifyNumber'");
    target.mVerifyNumber = finder.castView(view, R.id.verify_number, "field 'mVerifyNumber'");
    view = finder.findRequiredView(source, R.id.psd_one, "field 'mPasswordText'");
    target.mPasswordText = finder.castView(view, R.id.psd_one, "field 'mPasswordText'");
    view = finder.findRequiredView(source, R.id.psd_two, "field 'mPasswordAgainText'");
    target.mPasswordAgainText = finder.castView(view, R.id.psd_two, "field 'mPasswordAgainText'");
    // The view found here is both the value stored in mVerifyButton and the view that receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'mVerifyButton' and method 'clickVerifyButton'");
    target.mVerifyButton = finder.castView(view, R.id.btn_verify, "field 'mVerifyButton'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap calls clickVerifyButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVerifyButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'mYesButton' and method 'clickYesButton'");
    target.mYesButton = finder.castView(view, R.id.btn_yes, "field 'mYesButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickYesButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumber = null;
    target.mVerifyNumber = null;
    target.mPasswordText = null;
    target.mPasswordAgainText = null;
    target.mVerifyButton = null;
    target.mYesButton = null;
    target.mBackButton = null;
    target.mTitleText = null;
  }
}
