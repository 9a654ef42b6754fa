/*
 * Fills the six view fields of a CompanyListAdapter row holder by numeric id within the item view,
 * and clears them again on unbind.
 */
package com.renrato.superpei.features.main.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CompanyListAdapter$ViewHolder$$ViewBinder<T extends CompanyListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the inflated row lacks the id, and castView fails if the found view's
    // type does not match the field, so the row layout and the holder's fields must stay in step.
    view = finder.findRequiredView(source, 2131689729, "field 'avatar'");
    target.avatar = finder.castView(view, 2131689729, "field 'avatar'");
    view = finder.findRequiredView(source, 2131689730, "field 'nickname'");
    target.nickname = finder.castView(view, 2131689730, "field 'nickname'");
    view = finder.findRequiredView(source, 2131689731, "field 'info'");
    target.info = finder.castView(view, 2131689731, "field 'info'");
    view = finder.findRequiredView(source, 2131689733, "field 'message'");
    target.message = finder.castView(view, 2131689733, "field 'message'");
    view = finder.findRequiredView(source, 2131689734, "field 'chatButton'");
    target.chatButton = finder.castView(view, 2131689734, "field 'chatButton'");
    view = finder.findRequiredView(source, 2131689735, "field 'inviteButton'");
    target.inviteButton = finder.castView(view, 2131689735, "field 'inviteButton'");
  }

  /**
   * Releases the row's views by nulling each field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.info = null;
    target.message = null;
    target.chatButton = null;
    target.inviteButton = null;
  }
}
