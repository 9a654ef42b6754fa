/*
 * Binds a MatchPhotoFragment's image view from its layout by id and clears the field on unbind;
 * binding fails if the layout has no item_image view.
 */
package com.renrato.superpei.Match;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class MatchPhotoFragment$$ViewBinder<T extends MatchPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image, "field 'mItemPhoto'");
    target.mItemPhoto = finder.<SimpleDraweeView>castView(view, R.id.item_image, "field 'mItemPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.mItemPhoto = null;
  }
}
