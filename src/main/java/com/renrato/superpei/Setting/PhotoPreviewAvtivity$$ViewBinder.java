/*
 * Looks up the photo view, finish button and back button in PhotoPreviewAvtivity's layout and
 * stores them in the activity's fields. It wires the two buttons' clicks to clickFinishButton and
 * clickBackButton. unbind nulls all three fields.
 */
package com.renrato.superpei.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class PhotoPreviewAvtivity$$ViewBinder<T extends PhotoPreviewAvtivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The photo view gets no listener; it is only stored.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // Each lookup is required, so a missing id makes bind fail with the given description.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'finishButton' and method 'clickFinishButton'");
    target.finishButton = finder.castView(view, R.id.btn_finish, "field 'finishButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFinishButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backButton' and method 'clickBackButton'");
    target.backButton = finder.castView(view, R.id.btn_back, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.photo = null;
    target.finishButton = null;
    target.backButton = null;
  }
}
