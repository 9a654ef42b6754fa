/*
 * Attaches SearchActivity's four view fields to the views with matching ids in the source. It
 * wires the back and confirm views so that a click calls the activity's handler through
 * ButterKnife's debouncing listener, which ignores a second tap arriving before the first is
 * handled. Every view is required, so bind must run after the layout is set. unbind nulls the
 * fields so that no view references are kept.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.view.ClearEditText;
import com.renrato.superpei.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each view, casts it to the field's type and assigns it. The description strings are only
   * used in the error raised when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack' and method 'clickButtonBack'");
    target.mButtonBack = finder.castView(view, R.id.btn_back, "field 'mButtonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickButtonBack();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.bar_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'mButtonYes' and method 'clickButtonYes'");
    target.mButtonYes = finder.castView(view, R.id.btn_yes, "field 'mButtonYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickButtonYes();
      }
    });
    view = finder.findRequiredView(source, R.id.search_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.search_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mButtonBack = null;
    target.mEditText = null;
    target.mButtonYes = null;
    target.mListView = null;
  }
}
