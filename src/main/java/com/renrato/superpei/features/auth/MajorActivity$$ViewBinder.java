/*
 * Wires MajorActivity's back button, search field and recycler view to its fields and attaches to
 * the back button a click listener built from this binder and the target. Each lookup throws an
 * exception naming the quoted field when the view is missing or of the wrong type. unbind nulls
 * the three fields.
 */
package com.renrato.superpei.features.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renrato.superpei.view.ClearEditText;

public class MajorActivity$$ViewBinder<T extends MajorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689647, "field 'mButtonBack' and method 'clickBack'");
    target.mButtonBack = finder.castView(view, 2131689647, "field 'mButtonBack'");
    view.setOnClickListener(
        new MajorBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131689704, "field 'mEditText'");
    target.mEditText = finder.castView(view, 2131689704, "field 'mEditText'");
    view = finder.findRequiredView(source, 2131689705, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, 2131689705, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mButtonBack = null;
    target.mEditText = null;
    target.mRecycleView = null;
  }
}
