/*
 * Connects a chat screen's fields to the views of its layout and routes taps on some of those
 * views to handler methods. bind looks up each view in the given source, casts it to the field's
 * type and stores it on the target. For clickable views, bind also attaches a listener that
 * forwards the tap to a method on the target. unbind clears the same fields, so it only makes
 * sense after bind has run and once the screen is done with its views.
 */
package com.renrato.superpei.features.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a view missing from the source makes bind fail, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, 2131689718, "field 'mEditText'");
    target.mEditText = finder.castView(view, 2131689718, "field 'mEditText'");
    view = finder.findRequiredView(source, 2131689720, "field 'mEmojiLayout'");
    target.mEmojiLayout = finder.castView(view, 2131689720, "field 'mEmojiLayout'");
    view = finder.findRequiredView(source, 2131689647, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, 2131689647, "field 'mBackButton'");
    // The binding library's debouncing listener collapses taps that arrive in quick succession
    // before they reach clickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, 2131689719, "field 'mSendButton' and method 'clickSend'");
    target.mSendButton = finder.castView(view, 2131689719, "field 'mSendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, 2131689715, "field 'mListView'");
    target.mListView = finder.castView(view, 2131689715, "field 'mListView'");
    view = finder.findRequiredView(source, 2131689713, "field 'portrait' and method 'clickUser'");
    target.portrait = finder.castView(view, 2131689713, "field 'portrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUser();
      }
    });
    // The nickname view and the portrait both forward to clickUser, so tapping either one opens
    // the same profile page.
    view = finder.findRequiredView(source, 2131689714, "field 'nickname' and method 'clickUser'");
    target.nickname = finder.castView(view, 2131689714, "field 'nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUser();
      }
    });
    view = finder.findRequiredView(source, 2131689717, "field 'mMoreButton' and method 'clickImage'");
    target.mMoreButton = finder.castView(view, 2131689717, "field 'mMoreButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickImage();
      }
    });
    view = finder.findRequiredView(source, 2131689712, "field 'mTitleLinear'");
    target.mTitleLinear = finder.castView(view, 2131689712, "field 'mTitleLinear'");
  }

  /**
   * Clears every field bound above; the click listeners stay attached to the views, but the target
   * no longer holds references to them.
   */
  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mEmojiLayout = null;
    target.mBackButton = null;
    target.mSendButton = null;
    target.mListView = null;
    target.portrait = null;
    target.nickname = null;
    target.mMoreButton = null;
    target.mTitleLinear = null;
  }
}
