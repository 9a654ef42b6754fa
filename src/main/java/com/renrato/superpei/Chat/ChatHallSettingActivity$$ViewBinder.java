/*
 * Connects ChatHallSettingActivity's views to its fields and click methods. bind looks each view
 * up by id in source through the Finder and casts it into the matching field of target. For
 * clickable views it also attaches a DebouncingOnClickListener that calls the target's handler
 * method, and unbind clears the same fields afterwards. The description strings passed to
 * findRequiredView and castView name the field or method; they appear in the error ButterKnife
 * raises when an id is missing or of the wrong type.
 */
package com.renrato.superpei.Chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class ChatHallSettingActivity$$ViewBinder<T extends com.renrato.superpei.Chat.ChatHallSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still
    // pending, so a rapid double tap calls clickBackButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    // recycle_view and group_name are bound to fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_report, "field 'mReportButton' and method 'clickReportButton'");
    target.mReportButton = finder.castView(view, R.id.btn_report, "field 'mReportButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickReportButton();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_msg, "field 'mClearMsgButton' and method 'clickClearMsg'");
    target.mClearMsgButton = finder.castView(view, R.id.clear_msg, "field 'mClearMsgButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClearMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.find_msg, "field 'mFindMsgButton' and method 'clickFindMsgButton'");
    target.mFindMsgButton = finder.castView(view, R.id.find_msg, "field 'mFindMsgButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFindMsgButton();
      }
    });
    view = finder.findRequiredView(source, R.id.set_back, "field 'mSetBackButton' and method 'clickSetBack'");
    target.mSetBackButton = finder.castView(view, R.id.set_back, "field 'mSetBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSetBack();
      }
    });
    view = finder.findRequiredView(source, R.id.group_name, "field 'mGroupNameText'");
    target.mGroupNameText = finder.castView(view, R.id.group_name, "field 'mGroupNameText'");
    view = finder.findRequiredView(source, R.id.erweima, "field 'mErWeiMa' and method 'clickErWeiMa'");
    target.mErWeiMa = finder.castView(view, R.id.erweima, "field 'mErWeiMa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickErWeiMa();
      }
    });
    // btn_exit is bound to a method only: no field is assigned, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'clickExitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickExitButton();
      }
    });
  }

  /**
   * Nulls the eight view fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mBackButton = null;
    target.recyclerView = null;
    target.mReportButton = null;
    target.mClearMsgButton = null;
    target.mFindMsgButton = null;
    target.mSetBackButton = null;
    target.mGroupNameText = null;
    target.mErWeiMa = null;
  }
}
