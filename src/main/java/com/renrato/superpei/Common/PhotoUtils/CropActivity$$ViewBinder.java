/*
 * Wires CropActivity's views and clicks to its fields and methods. bind looks up each view by id,
 * casts it into the matching field on the target and attaches a debounced click listener to each
 * of the three buttons. unbind clears the fields again.
 */
package com.renrato.superpei.Common.PhotoUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.edmodo.cropper.CropImageView;
import com.renrato.superpei.R;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a layout without crop_image cannot be bound at all.
    view = finder.findRequiredView(source, R.id.crop_image, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.crop_image, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.btn_canel, "field 'mButtonCanel' and method 'clickCanel'");
    target.mButtonCanel = finder.castView(view, R.id.btn_canel, "field 'mButtonCanel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickCanel();
      }
    });
    // The back arrow shares the cancel handler, so both buttons behave the same way.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack' and method 'clickCanel'");
    target.mButtonBack = finder.castView(view, R.id.btn_back, "field 'mButtonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickCanel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mButtonOk' and method 'clickOk'");
    target.mButtonOk = finder.castView(view, R.id.btn_ok, "field 'mButtonOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickOk();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.cropImageView = null;
    target.mButtonCanel = null;
    target.mButtonBack = null;
    target.mButtonOk = null;
  }
}
