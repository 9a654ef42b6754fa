/*
 * Connects NotificationActivity to its layout. bind stores the required tabs, view_pager and
 * back_button views in tabLayout, viewPager and mBackButton, and attaches a click listener to the
 * back button. unbind clears all three fields.
 */
package com.renrato.superpei.features.notify;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'clickBack'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    // The listener is given the target; unbind clears the fields but leaves this listener on the
    // view.
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.mBackButton = null;
  }
}
