/*
 * Connects the IgnoreActivity fields to their views and click listeners for one activity instance.
 * bind looks up each view from the source by its number and casts it into the target's field. For
 * the three clickable views it also attaches a listener built from this binder and the target.
 * unbind later drops all eight field references.
 */
package com.renrato.superpei.features.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class IgnoreActivity$$ViewBinder<T extends IgnoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception whose message includes the quoted description when no
   * view matches, and castView does the same when the view is not of the field's type. A layout
   * missing any of these eight views therefore stops binding at that point instead of leaving a
   * null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689635, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, 2131689635, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, 2131689640, "field 'mVerifyNumber'");
    target.mVerifyNumber = finder.castView(view, 2131689640, "field 'mVerifyNumber'");
    view = finder.findRequiredView(source, 2131689664, "field 'mPasswordText'");
    target.mPasswordText = finder.castView(view, 2131689664, "field 'mPasswordText'");
    view = finder.findRequiredView(source, 2131689665, "field 'mPasswordAgainText'");
    target.mPasswordAgainText = finder.castView(view, 2131689665, "field 'mPasswordAgainText'");
    view = finder.findRequiredView(source, 2131689641, "field 'mVerifyButton' and method 'clickVerifyButton'");
    target.mVerifyButton = finder.castView(view, 2131689641, "field 'mVerifyButton'");
    // The listener receives this binder and the target; the description names clickVerifyButton as
    // the method tied to this view.
    view.setOnClickListener(
        new VerifyButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131689666, "field 'mYesButton' and method 'clickYesButton'");
    target.mYesButton = finder.castView(view, 2131689666, "field 'mYesButton'");
    view.setOnClickListener(
        new YesButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131689647, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, 2131689647, "field 'mBackButton'");
    view.setOnClickListener(
        new BackButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131689586, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, 2131689586, "field 'mTitleText'");
  }

  /**
   * Sets each field bound above back to null, so the activity stops holding its views; listeners
   * set in bind are not touched here.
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
