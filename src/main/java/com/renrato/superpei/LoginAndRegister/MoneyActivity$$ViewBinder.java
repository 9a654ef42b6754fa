/*
 * Binds MoneyActivity's back button and list fields to their views by id. Taps on the back button
 * go through a debouncing listener to clickButtonBack, and unbind clears both fields.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MoneyActivity$$ViewBinder<T extends MoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack' and method 'clickButtonBack'");
    target.mButtonBack = finder.castView(view, R.id.btn_back, "field 'mButtonBack'");
    // The listener is attached to the same view stored in mButtonBack; rapid repeated taps reach
    // clickButtonBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickButtonBack();
      }
    });
    view = finder.findRequiredView(source, R.id.data_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.data_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mButtonBack = null;
    target.mListView = null;
  }
}
