/*
 * Connects ChatFragment to its layout: bind stores the required view with id list, after casting
 * it, in mChatList, and unbind sets that field back to null.
 */
package com.renrato.superpei.features.notify;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.mChatList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mChatList'"), R.id.list, "field 'mChatList'");
  }

  @Override public void unbind(T target) {
    target.mChatList = null;
  }
}
