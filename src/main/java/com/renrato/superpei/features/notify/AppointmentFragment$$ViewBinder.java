/*
 * Connects AppointmentFragment to its layout: bind finds the required view with id list, casts it
 * and stores it in superRecyclerView, and unbind sets that field back to null.
 */
package com.renrato.superpei.features.notify;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class AppointmentFragment$$ViewBinder<T extends AppointmentFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    target.superRecyclerView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'superRecyclerView'"), R.id.list, "field 'superRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.superRecyclerView = null;
  }
}
