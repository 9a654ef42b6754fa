/*
 * Assigns the ten view fields of a NowAdapter row holder from the row view, then nulls them again
 * on unbind. These are a left and a right side, each with a nickname, avatar, badge and info, plus
 * a shared type label and a time.
 */
package com.renrato.superpei.features.main.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds NowAdapter.ViewHolder views by numeric resource id. Each findRequiredView fails if
 * item_user_relation_list lacks that id, and castView fails if the view type does not match the
 * field.
 */
public class NowAdapter$ViewHolder$$ViewBinder<T extends NowAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Lookups run in a fixed order, and the first missing or mistyped view throws and stops
    // binding, leaving the later fields unset.
    view = finder.findRequiredView(source, 2131689939, "field 'mLeftNickname'");
    target.mLeftNickname = finder.castView(view, 2131689939, "field 'mLeftNickname'");
    view = finder.findRequiredView(source, 2131689944, "field 'mRightNickname'");
    target.mRightNickname = finder.castView(view, 2131689944, "field 'mRightNickname'");
    // Both avatars are cast to the holder's image view type, so a layout using a different view
    // class for these ids fails here.
    view = finder.findRequiredView(source, 2131689857, "field 'mLeftAvatar'");
    target.mLeftAvatar = finder.castView(view, 2131689857, "field 'mLeftAvatar'");
    view = finder.findRequiredView(source, 2131689858, "field 'mRightAvatar'");
    target.mRightAvatar = finder.castView(view, 2131689858, "field 'mRightAvatar'");
    view = finder.findRequiredView(source, 2131689940, "field 'mLeftAuth'");
    target.mLeftAuth = finder.castView(view, 2131689940, "field 'mLeftAuth'");
    view = finder.findRequiredView(source, 2131689943, "field 'mRightAuth'");
    target.mRightAuth = finder.castView(view, 2131689943, "field 'mRightAuth'");
    view = finder.findRequiredView(source, 2131689941, "field 'mLeftInfo'");
    target.mLeftInfo = finder.castView(view, 2131689941, "field 'mLeftInfo'");
    view = finder.findRequiredView(source, 2131689945, "field 'mRightInfo'");
    target.mRightInfo = finder.castView(view, 2131689945, "field 'mRightInfo'");
    view = finder.findRequiredView(source, 2131689942, "field 'mType'");
    target.mType = finder.castView(view, 2131689942, "field 'mType'");
    view = finder.findRequiredView(source, 2131689683, "field 'time'");
    target.time = finder.castView(view, 2131689683, "field 'time'");
  }

  /**
   * Clears every field that bind set, so a holder kept after unbinding no longer references the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.mLeftNickname = null;
    target.mRightNickname = null;
    target.mLeftAvatar = null;
    target.mRightAvatar = null;
    target.mLeftAuth = null;
    target.mRightAuth = null;
    target.mLeftInfo = null;
    target.mRightInfo = null;
    target.mType = null;
    target.time = null;
  }
}
