/*
 * Looks up the six views of a chat row inside source by resource id, casts each one to the type of
 * the matching ViewHolder field and stores it there. unbind clears the same six fields.
 * ButterKnife.bind in ViewHolder's constructor is what reaches this class.
 */
package com.renrato.superpei.features.chat.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689683, "field 'time'");
    target.time = finder.castView(view, 2131689683, "field 'time'");
    view = finder.findRequiredView(source, 2131689724, "field 'avatar'");
    target.avatar = finder.castView(view, 2131689724, "field 'avatar'");
    view = finder.findRequiredView(source, 2131689725, "field 'image'");
    target.image = finder.castView(view, 2131689725, "field 'image'");
    view = finder.findRequiredView(source, 2131689662, "field 'body'");
    target.body = finder.castView(view, 2131689662, "field 'body'");
    view = finder.findRequiredView(source, 2131689726, "field 'sendError'");
    target.sendError = finder.castView(view, 2131689726, "field 'sendError'");
    view = finder.findRequiredView(source, 2131689727, "field 'sendProgress'");
    target.sendProgress = finder.castView(view, 2131689727, "field 'sendProgress'");
  }

  /**
   * Nulling the fields drops the holder's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.avatar = null;
    target.image = null;
    target.body = null;
    target.sendError = null;
    target.sendProgress = null;
  }
}
