/*
 * Wires MainChallengeFragment's tab header to its layout. bind looks up three clickable tab
 * buttons, the ViewPager, three tab labels and three underline views, and stores each one in the
 * fragment. It also attaches click listeners that call clickRecommendButton, clickHotButton and
 * clickMyButton. unbind sets all ten fields back to null. The fragment's onCreateView starts bind
 * through ButterKnife.bind.
 */
package com.renrato.superpei.SuperChallenge.Common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MainChallengeFragment$$ViewBinder<T extends MainChallengeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so the error for a missing
    // btn_recommend points at both.
    view = finder.findRequiredView(source, R.id.btn_recommend, "field 'mRecommendButton' and method 'clickRecommendButton'");
    target.mRecommendButton = finder.castView(view, R.id.btn_recommend, "field 'mRecommendButton'");
    // The listener is attached to the same view stored in mRecommendButton.
    // DebouncingOnClickListener ignores repeated clicks that arrive before the main thread has
    // finished handling the first one, so a fast double tap calls the method only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can still reach the fragment when a click
          // arrives later.
          target.clickRecommendButton();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_hot, "field 'mHotButton' and method 'clickHotButton'");
    target.mHotButton = finder.castView(view, R.id.btn_hot, "field 'mHotButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickHotButton();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_my, "field 'mMyButton' and method 'clickMyButton'");
    target.mMyButton = finder.castView(view, R.id.btn_my, "field 'mMyButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickMyButton();
        }
      });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    // line1 to line3 are plain View fields, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
  }

  /**
   * Releases all ten references, including the three buttons whose click listeners hold the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.mRecommendButton = null;
    target.mHotButton = null;
    target.mMyButton = null;
    target.viewPager = null;
    target.tvRecommend = null;
    target.tvHot = null;
    target.tvMy = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
