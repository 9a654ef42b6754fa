/*
 * Connects the main menu layout to its activity. bind looks up eleven views by id in source, casts
 * each one to its field's type and stores it on the target. It also gives four of those views
 * click handlers that call the target's matching click method. unbind sets the same eleven fields
 * back to null. bind has to run before any code reads these fields, because until then they are
 * null.
 */
package com.renrato.superpei.Match.Common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MainMenuActivity$$ViewBinder<T extends com.renrato.superpei.Match.Common.MainMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error that quotes its description string when the id
   * is not found in source. A layout missing any of these ids therefore stops binding at that
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.layout_container, "field 'mFragmentContainer'");
    view = finder.findRequiredView(source, R.id.all_friend, "field 'mAllFriend'");
    target.mAllFriend = finder.castView(view, R.id.all_friend, "field 'mAllFriend'");
    // This view is both a field and a click target, so its description names both bindings for the
    // lookup error.
    view = finder.findRequiredView(source, R.id.more_menu, "field 'mMoreMenu' and method 'clickMoreMenu'");
    target.mMoreMenu = finder.castView(view, R.id.more_menu, "field 'mMoreMenu'");
    // DebouncingOnClickListener ignores a repeat click that arrives in the same burst as one
    // already handled. The activity's setCurrentTab later swaps this listener on more_menu and
    // super_challenge for plain ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMoreMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.today_match, "field 'mTodayMatch' and method 'clickTodayMatch'");
    target.mTodayMatch = finder.castView(view, R.id.today_match, "field 'mTodayMatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickTodayMatch();
      }
    });
    view = finder.findRequiredView(source, R.id.today_match_icon, "field 'mTodayMatchIcon'");
    target.mTodayMatchIcon = finder.castView(view, R.id.today_match_icon, "field 'mTodayMatchIcon'");
    view = finder.findRequiredView(source, R.id.today_match_text, "field 'mTodayMatchText'");
    target.mTodayMatchText = finder.castView(view, R.id.today_match_text, "field 'mTodayMatchText'");
    view = finder.findRequiredView(source, R.id.super_challenge, "field 'mSuperChallenge' and method 'clickSuperChallenge'");
    target.mSuperChallenge = finder.castView(view, R.id.super_challenge, "field 'mSuperChallenge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSuperChallenge();
      }
    });
    view = finder.findRequiredView(source, R.id.super_challenge_icon, "field 'mSuperChallengeIcon'");
    target.mSuperChallengeIcon = finder.castView(view, R.id.super_challenge_icon, "field 'mSuperChallengeIcon'");
    view = finder.findRequiredView(source, R.id.super_challenge_text, "field 'mSuperChallengeText'");
    target.mSuperChallengeText = finder.castView(view, R.id.super_challenge_text, "field 'mSuperChallengeText'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mListLayout' and method 'clickListLayout'");
    target.mListLayout = finder.castView(view, R.id.list_layout, "field 'mListLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickListLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.match_list, "field 'mMatchList'");
    target.mMatchList = finder.castView(view, R.id.match_list, "field 'mMatchList'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mFragmentContainer = null;
    target.mAllFriend = null;
    target.mMoreMenu = null;
    target.mTodayMatch = null;
    target.mTodayMatchIcon = null;
    target.mTodayMatchText = null;
    target.mSuperChallenge = null;
    target.mSuperChallengeIcon = null;
    target.mSuperChallengeText = null;
    target.mListLayout = null;
    target.mMatchList = null;
  }
}
