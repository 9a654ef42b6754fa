/*
 * Wires InviteActivity to its layout. Each required view is looked up by id and cast into the
 * matching field, and the type, time, money and back buttons also get a click listener built from
 * this binder and the activity. The apply button gets only a listener and no field, so unbind
 * clears nine fields and does nothing for it.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  /**
   * The description string names both the field and the click method tied to the view. It appears
   * in the failure raised when findRequiredView cannot find that id in source.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689752, "field 'mChatButton'");
    target.mChatButton = finder.castView(view, 2131689752, "field 'mChatButton'");
    view = finder.findRequiredView(source, 2131689674, "field 'mTypeButton' and method 'clickType'");
    target.mTypeButton = finder.castView(view, 2131689674, "field 'mTypeButton'");
    // The listener is attached right after the field is assigned. The same view variable is reused
    // for the next lookup, so this order matters.
    view.setOnClickListener(new TypeClickListener(this, target));
    view = finder.findRequiredView(source, 2131689675, "field 'mTimeButton' and method 'clickTime'");
    target.mTimeButton = finder.castView(view, 2131689675, "field 'mTimeButton'");
    view.setOnClickListener(new TimeClickListener(this, target));
    view = finder.findRequiredView(source, 2131689677, "field 'mMoneyButton' and method 'clickMoney'");
    target.mMoneyButton = finder.castView(view, 2131689677, "field 'mMoneyButton'");
    view.setOnClickListener(new MoneyClickListener(this, target));
    view = finder.findRequiredView(source, 2131689676, "field 'mAddressEdit'");
    target.mAddressEdit = finder.castView(view, 2131689676, "field 'mAddressEdit'");
    view = finder.findRequiredView(source, 2131689678, "field 'mStatusEdit'");
    target.mStatusEdit = finder.castView(view, 2131689678, "field 'mStatusEdit'");
    view = finder.findRequiredView(source, 2131689751, "field 'mSuccessWrapper'");
    target.mSuccessWrapper = finder.castView(view, 2131689751, "field 'mSuccessWrapper'");
    view = finder.findRequiredView(source, 2131689673, "field 'mInviteWrapper'");
    target.mInviteWrapper = finder.castView(view, 2131689673, "field 'mInviteWrapper'");
    view = finder.findRequiredView(source, 2131689647, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, 2131689647, "field 'mBackButton'");
    view.setOnClickListener(new BackClickListener(this, target));
    // This view is looked up only to attach the listener for clickApplyButton, and no field keeps
    // it.
    view = finder.findRequiredView(source, 2131689679, "method 'clickApplyButton'");
    view.setOnClickListener(new ApplyClickListener(this, target));
  }

  /**
   * Only fields are cleared here; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mChatButton = null;
    target.mTypeButton = null;
    target.mTimeButton = null;
    target.mMoneyButton = null;
    target.mAddressEdit = null;
    target.mStatusEdit = null;
    target.mSuccessWrapper = null;
    target.mInviteWrapper = null;
    target.mBackButton = null;
  }
}
