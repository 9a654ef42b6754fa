/*
 * Attaches TwoListActivity's two list views and back button to the views with matching ids in the
 * source. Back-button clicks go to clickBackButton through a debouncing listener, which drops a
 * repeated tap that arrives before the first one is handled.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class TwoListActivity$$ViewBinder<T extends TwoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_list, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.left_list, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.right_list, "field 'rightListView'");
    target.rightListView = finder.castView(view, R.id.right_list, "field 'rightListView'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickBackButton();
      }
    });
  }

  /**
   * Nulls the three fields so that no view references outlive the binding.
   */
  @Override public void unbind(T target) {
    target.leftListView = null;
    target.rightListView = null;
    target.mBackButton = null;
  }
}
