/*
 * Wires a CropActivity's views to its fields and click handlers, and clears those fields again.
 * bind looks up each view by id in source through the finder and casts it into the matching field.
 * For the three buttons it also attaches a debouncing listener that calls back into the target.
 * unbind nulls the four fields; bind must run after the layout exists.
 */
package com.renrato.superpei.view.PhotoUtils;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class CropActivity$$ViewBinder<T extends com.renrato.superpei.view.PhotoUtils.CropActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // text names the field in that failure.
        view = finder.findRequiredView(source, R.id.CropImageView, "field 'cropImageView'");
        target.cropImageView = finder.castView(view, R.id.CropImageView, "field 'cropImageView'");
        view = finder.findRequiredView(source, R.id.mButtonCanel, "field 'mButtonCanel' and method 'clickCanel'");
        target.mButtonCanel = finder.castView(view, R.id.mButtonCanel, "field 'mButtonCanel'");
        // The listener is set on the local view before it is reassigned, so it lands on the cancel
        // button.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.clickCanel();
                    }
                });
        view = finder.findRequiredView(source, R.id.mButtonBack, "field 'mButtonBack' and method 'clickCanel'");
        target.mButtonBack = finder.castView(view, R.id.mButtonBack, "field 'mButtonBack'");
        // Back and cancel both route to clickCanel, so either one closes the screen as cancelled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.clickCanel();
                    }
                });
        view = finder.findRequiredView(source, R.id.mButtonOk, "field 'mButtonOk' and method 'clickOk'");
        target.mButtonOk = finder.castView(view, R.id.mButtonOk, "field 'mButtonOk'");
        // Debouncing drops a click that follows another too closely, so a quick double tap on OK
        // starts one crop, not two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.clickOk();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views.
        target.cropImageView = null;
        target.mButtonCanel = null;
        target.mButtonBack = null;
        target.mButtonOk = null;
    }
}
