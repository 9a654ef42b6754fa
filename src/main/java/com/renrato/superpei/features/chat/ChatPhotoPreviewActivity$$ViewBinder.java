/*
 * Binds the preview screen's image field and attaches a debouncing listener, so a tap on the image
 * calls clickImage; unbind clears the field.
 */
package com.renrato.superpei.features.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChatPhotoPreviewActivity$$ViewBinder<T extends ChatPhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689582, "field 'image' and method 'clickImage'");
    target.image = finder.castView(view, 2131689582, "field 'image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickImage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
