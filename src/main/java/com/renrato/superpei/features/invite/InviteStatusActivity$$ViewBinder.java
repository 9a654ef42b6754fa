/*
 * Looks up each of the activity's views by numeric ID in the given source, stores it in the
 * matching field of the target activity, and wires a click listener onto the back view. unbind
 * later clears those same fields. Every field bind fills must also be cleared in unbind, so the
 * activity holds no view references after unbinding.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class InviteStatusActivity$$ViewBinder<T extends InviteStatusActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws if the ID is absent from source, so one
   * missing view stops the whole bind and leaves every later field unset. castView then casts the
   * view to the declared field type, and the quoted description is the text that appears in either
   * error message.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689680, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131689680, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131689681, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131689681, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131689682, "field 'mUserCompany'");
    target.mUserCompany = finder.castView(view, 2131689682, "field 'mUserCompany'");
    view = finder.findRequiredView(source, 2131689683, "field 'time'");
    target.time = finder.castView(view, 2131689683, "field 'time'");
    view = finder.findRequiredView(source, 2131689684, "field 'address'");
    target.address = finder.castView(view, 2131689684, "field 'address'");
    view = finder.findRequiredView(source, 2131689685, "field 'meetType'");
    target.meetType = finder.castView(view, 2131689685, "field 'meetType'");
    view = finder.findRequiredView(source, 2131689686, "field 'meetFee'");
    target.meetFee = finder.castView(view, 2131689686, "field 'meetFee'");
    view = finder.findRequiredView(source, 2131689687, "field 'status'");
    target.status = finder.castView(view, 2131689687, "field 'status'");
    // Lookups follow field order rather than ID order, which is why these IDs are not ascending.
    // Each find and its cast must share one ID, or the field receives the wrong view.
    view = finder.findRequiredView(source, 2131689737, "field 'mLeftButton'");
    target.mLeftButton = finder.castView(view, 2131689737, "field 'mLeftButton'");
    view = finder.findRequiredView(source, 2131689738, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, 2131689738, "field 'mRightButton'");
    view = finder.findRequiredView(source, 2131689736, "field 'mButtonLayout'");
    target.mButtonLayout = finder.castView(view, 2131689736, "field 'mButtonLayout'");
    view = finder.findRequiredView(source, 2131689742, "field 'mCommentLayout'");
    target.mCommentLayout = finder.castView(view, 2131689742, "field 'mCommentLayout'");
    view = finder.findRequiredView(source, 2131689744, "field 'oneAvatar'");
    target.oneAvatar = finder.castView(view, 2131689744, "field 'oneAvatar'");
    view = finder.findRequiredView(source, 2131689748, "field 'twoAvatar'");
    target.twoAvatar = finder.castView(view, 2131689748, "field 'twoAvatar'");
    view = finder.findRequiredView(source, 2131689743, "field 'oneLayout'");
    target.oneLayout = finder.castView(view, 2131689743, "field 'oneLayout'");
    view = finder.findRequiredView(source, 2131689747, "field 'twoLayout'");
    target.twoLayout = finder.castView(view, 2131689747, "field 'twoLayout'");
    view = finder.findRequiredView(source, 2131689745, "field 'oneName'");
    target.oneName = finder.castView(view, 2131689745, "field 'oneName'");
    view = finder.findRequiredView(source, 2131689749, "field 'twoName'");
    target.twoName = finder.castView(view, 2131689749, "field 'twoName'");
    view = finder.findRequiredView(source, 2131689746, "field 'oneComment'");
    target.oneComment = finder.castView(view, 2131689746, "field 'oneComment'");
    view = finder.findRequiredView(source, 2131689750, "field 'twoComment'");
    target.twoComment = finder.castView(view, 2131689750, "field 'twoComment'");
    // The back view is the only one that also gets a click listener. Its description names both
    // the field and the method clickBack, and the listener is built from this binder and the
    // target.
    view = finder.findRequiredView(source, 2131689647, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, 2131689647, "field 'mBackButton'");
    view.setOnClickListener(new StatusBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131689739, "field 'mCancelLayout'");
    target.mCancelLayout = finder.castView(view, 2131689739, "field 'mCancelLayout'");
    view = finder.findRequiredView(source, 2131689741, "field 'cancel'");
    target.cancel = finder.castView(view, 2131689741, "field 'cancel'");
    view = finder.findRequiredView(source, 2131689740, "field 'cancelTitle'");
    target.cancelTitle = finder.castView(view, 2131689740, "field 'cancelTitle'");
    // phoneNumber's ID lies well below the other IDs but is looked up the same way, so it must
    // still be present in source or bind throws.
    view = finder.findRequiredView(source, 2131689635, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, 2131689635, "field 'phoneNumber'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. A field added to bind needs a
   * matching line here. The click listener set on the back view is not removed by this method.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mUserName = null;
    target.mUserCompany = null;
    target.time = null;
    target.address = null;
    target.meetType = null;
    target.meetFee = null;
    target.status = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.mButtonLayout = null;
    target.mCommentLayout = null;
    target.oneAvatar = null;
    target.twoAvatar = null;
    target.oneLayout = null;
    target.twoLayout = null;
    target.oneName = null;
    target.twoName = null;
    target.oneComment = null;
    target.twoComment = null;
    target.mBackButton = null;
    target.mCancelLayout = null;
    target.cancel = null;
    target.cancelTitle = null;
    target.phoneNumber = null;
  }
}
