/*
 * Connects ChatSingleActivity's annotated view fields to the views of its inflated layout and
 * wires five click handlers, following ButterKnife's ViewBinder contract. bind looks up each view
 * by resource id with findRequiredView and casts it into the matching field. For the clickable
 * views it also attaches a DebouncingOnClickListener that calls the activity's handler method.
 * unbind nulls the same fields. bind has to run after the layout is set, because findRequiredView
 * fails when an id is absent from the view tree.
 */
package com.renrato.superpei.Chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.renrato.superpei.R;

public class ChatSingleActivity$$ViewBinder<T extends ChatSingleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When reached through ButterKnife.bind(activity), source is the activity itself. Each
   * description string names the field, and the method if there is one, that needed the view, so a
   * failed lookup or cast reports which member was affected.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // that was just cast into the field above it.
    View view;
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.input_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.emoji_layout, "field 'mEmojiLayout'");
    target.mEmojiLayout = finder.castView(view, R.id.emoji_layout, "field 'mEmojiLayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap calls clickBackButton once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mSendButton' and method 'clickSendButton'");
    target.mSendButton = finder.castView(view, R.id.btn_send, "field 'mSendButton'");
    // The send handler is debounced in the same way, which keeps a double tap from sending the
    // same text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSendButton();
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.iconUrl, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.iconUrl, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.xingzuo, "field 'xingzuo'");
    target.xingzuo = finder.castView(view, R.id.xingzuo, "field 'xingzuo'");
    view = finder.findRequiredView(source, R.id.btn_more_menu, "field 'mMoreButton' and method 'clickMoreButton'");
    target.mMoreButton = finder.castView(view, R.id.btn_more_menu, "field 'mMoreButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoreButton();
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTitleLinear'");
    target.mTitleLinear = finder.castView(view, R.id.top_layout, "field 'mTitleLinear'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout' and method 'clickUserLayout'");
    target.mUserLayout = finder.castView(view, R.id.user_layout, "field 'mUserLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUserLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout' and method 'clickTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTimeLayout();
      }
    });
  }

  /**
   * Nulls the fifteen fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mEmojiLayout = null;
    target.mBackButton = null;
    target.mSendButton = null;
    target.mListView = null;
    target.simpleDraweeView = null;
    target.nickname = null;
    target.time = null;
    target.age = null;
    target.height = null;
    target.xingzuo = null;
    target.mMoreButton = null;
    target.mTitleLinear = null;
    target.mUserLayout = null;
    target.mTimeLayout = null;
  }
}
