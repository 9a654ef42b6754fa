/*
 * Binds the chat-group screen's views into the target activity's fields and wires five click
 * listeners to the activity's handler methods. unbind clears those fields again. bind looks up
 * each view by resource id in the given source, casts it to the field's declared type and stores
 * it. It must therefore run after the layout is in place and before any bound field is read.
 */
package com.renrato.superpei.Chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

/**
 * The type bound lets one binder serve the activity or any subclass of it, since only the fields
 * and click methods it names are touched.
 */
public class ChatHallActivity$$ViewBinder<T extends com.renrato.superpei.Chat.ChatHallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field or method description when an id is absent from
   * source, so every id listed here must exist in the layout. castView then converts the found
   * view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.input_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.emoji_layout, "field 'mEmojiLayout'");
    target.mEmojiLayout = finder.castView(view, R.id.emoji_layout, "field 'mEmojiLayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // DebouncingOnClickListener swallows a rapid repeat tap before it reaches clickBackButton. The
    // other four click listeners are wrapped the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_mingpian, "field 'mMingpian' and method 'clickMingpian'");
    target.mMingpian = finder.castView(view, R.id.chat_mingpian, "field 'mMingpian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMingpian();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_setting, "field 'mSetting' and method 'clickSetting'");
    target.mSetting = finder.castView(view, R.id.chat_setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.hall_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.hall_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.who, "field 'mWhoText'");
    target.mWhoText = finder.castView(view, R.id.who, "field 'mWhoText'");
    view = finder.findRequiredView(source, R.id.iconUrl, "field 'mAvator'");
    target.mAvator = finder.castView(view, R.id.iconUrl, "field 'mAvator'");
    view = finder.findRequiredView(source, R.id.list_back, "field 'mListBack'");
    target.mListBack = finder.castView(view, R.id.list_back, "field 'mListBack'");
    view = finder.findRequiredView(source, R.id.btn_more_menu, "field 'mMoreButton' and method 'clickMoreButton'");
    target.mMoreButton = finder.castView(view, R.id.btn_more_menu, "field 'mMoreButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoreButton();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleLinear'");
    target.mTitleLinear = finder.castView(view, R.id.title, "field 'mTitleLinear'");
    // The send button gets a listener but no field, which is why unbind has no line for it.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'clickSendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSendButton();
      }
    });
  }

  /**
   * Only the eleven bound fields are set back to null. The click listeners stay attached to their
   * views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mEmojiLayout = null;
    target.mBackButton = null;
    target.mMingpian = null;
    target.mSetting = null;
    target.mListView = null;
    target.mWhoText = null;
    target.mAvator = null;
    target.mListBack = null;
    target.mMoreButton = null;
    target.mTitleLinear = null;
  }
}
