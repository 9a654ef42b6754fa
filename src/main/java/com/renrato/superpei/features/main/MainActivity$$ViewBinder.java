/*
 * Binds a MainActivity's views and click handlers. bind looks up each required view in source
 * through the Finder, stores it in the matching field of target, and for every view except the
 * pager attaches a debouncing listener that forwards the click to a method on target. unbind
 * clears all eight fields again. bind has to run before any of the click methods can be reached
 * through these listeners.
 */
package com.renrato.superpei.features.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity>
    implements ViewBinder<T>
{

  /**
   * Each lookup passes a description naming the field (and the method, for clickable views) so a
   * missing view can be reported by name. castView repeats the same id and field name for a failed
   * cast.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689692, "field 'mDataPager'");
    target.mDataPager = finder.castView(view, 2131689692, "field 'mDataPager'");
    // The single view variable is reused for each lookup. Each listener is attached right after
    // its lookup, before the next lookup overwrites the variable.
    view = finder.findRequiredView(source, 2131689693, "field 'mChatButton' and method 'clickChat'");
    target.mChatButton = finder.castView(view, 2131689693, "field 'mChatButton'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. A quick double tap therefore reaches clickChat only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickChat();
        }
      });
    view = finder.findRequiredView(source, 2131689694, "field 'mLoveButton' and method 'clickLove'");
    target.mLoveButton = finder.castView(view, 2131689694, "field 'mLoveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickLove();
        }
      });
    view = finder.findRequiredView(source, 2131689670, "field 'mInviteButton' and method 'clickInvite'");
    target.mInviteButton = finder.castView(view, 2131689670, "field 'mInviteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickInvite();
        }
      });
    view = finder.findRequiredView(source, 2131689688, "field 'mNowButton' and method 'clickNow'");
    target.mNowButton = finder.castView(view, 2131689688, "field 'mNowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickNow();
        }
      });
    view = finder.findRequiredView(source, 2131689689, "field 'mNotifyButton' and method 'clickNotify'");
    target.mNotifyButton = finder.castView(view, 2131689689, "field 'mNotifyButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickNotify();
        }
      });
    view = finder.findRequiredView(source, 2131689690, "field 'mAuthButton' and method 'clickAuth'");
    target.mAuthButton = finder.castView(view, 2131689690, "field 'mAuthButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAuth();
        }
      });
    view = finder.findRequiredView(source, 2131689691, "field 'mMoreButton' and method 'clickMore'");
    target.mMoreButton = finder.castView(view, 2131689691, "field 'mMoreButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickMore();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The listeners stay on the views and
   * still reach target through the final parameter captured in bind.
   */
  @Override public void unbind(T target) {
    target.mDataPager = null;
    target.mChatButton = null;
    target.mLoveButton = null;
    target.mInviteButton = null;
    target.mNowButton = null;
    target.mNotifyButton = null;
    target.mAuthButton = null;
    target.mMoreButton = null;
  }
}
