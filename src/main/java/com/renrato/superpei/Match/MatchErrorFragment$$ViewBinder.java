/*
 * Binds MatchErrorFragment's refresh text view and routes its debounced clicks to clickRefresh.
 * unbind clears the field but leaves the listener attached.
 */
package com.renrato.superpei.Match;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MatchErrorFragment$$ViewBinder<T extends MatchErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if btn_refresh is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'mRefreshButton' and method 'clickRefresh'");
    target.mRefreshButton = finder.castView(view, R.id.btn_refresh, "field 'mRefreshButton'");
    // Debouncing stops a fast double tap from calling clickRefresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRefreshButton = null;
  }
}
