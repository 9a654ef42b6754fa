/*
 * Connects MatchListFragment's layout to its fields and click handlers. bind looks up each view in
 * source by its resource id and casts it into the matching target field. For clickable views it
 * also sets a listener that forwards the click to a no-argument method on the target, and unbind
 * clears the same fields. bind must run after the layout exists and before the target touches any
 * of those fields. unbind undoes only the field half.
 */
package com.renrato.superpei.Match;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

public class MatchListFragment$$ViewBinder<T extends com.renrato.superpei.Match.MatchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every id looked up here must exist in
    // the inflated layout. The description string only feeds the error message raised when a view
    // is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.match_list_pager, "field 'mListPager'");
    target.mListPager = finder.castView(view, R.id.match_list_pager, "field 'mListPager'");
    view = finder.findRequiredView(source, R.id.btn_time, "field 'mButtonTime' and method 'clickButtonTime'");
    target.mButtonTime = finder.castView(view, R.id.btn_time, "field 'mButtonTime'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled, so a fast double tap calls clickButtonTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButtonTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'mButtonRefresh' and method 'clickButtonRefresh'");
    target.mButtonRefresh = finder.castView(view, R.id.btn_refresh, "field 'mButtonRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButtonRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.small_avator, "field 'mSmallAvator' and method 'clickSmallAvator'");
    target.mSmallAvator = finder.castView(view, R.id.small_avator, "field 'mSmallAvator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSmallAvator();
      }
    });
    view = finder.findRequiredView(source, R.id.pickname, "field 'mPickName'");
    target.mPickName = finder.castView(view, R.id.pickname, "field 'mPickName'");
    view = finder.findRequiredView(source, R.id.now_status, "field 'mNowStatus'");
    target.mNowStatus = finder.castView(view, R.id.now_status, "field 'mNowStatus'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.constellation, "field 'mConstellation'");
    target.mConstellation = finder.castView(view, R.id.constellation, "field 'mConstellation'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.msg_num, "field 'mMsgNum'");
    target.mMsgNum = finder.castView(view, R.id.msg_num, "field 'mMsgNum'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'mPageNum'");
    target.mPageNum = finder.castView(view, R.id.tv_page, "field 'mPageNum'");
    view = finder.findRequiredView(source, R.id.layout_circle, "field 'mCircleLayout'");
    target.mCircleLayout = finder.castView(view, R.id.layout_circle, "field 'mCircleLayout'");
    // The info row and the small avatar both route to clickSmallAvator, so tapping either one
    // opens the same profile.
    view = finder.findRequiredView(source, R.id.user_info_linear, "field 'mUserInfoLinear' and method 'clickSmallAvator'");
    target.mUserInfoLinear = finder.castView(view, R.id.user_info_linear, "field 'mUserInfoLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSmallAvator();
      }
    });
    view = finder.findRequiredView(source, R.id.image_vip, "field 'imageVip'");
    target.imageVip = finder.castView(view, R.id.image_vip, "field 'imageVip'");
    // btn_chat gets only a listener and is held in no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_chat, "method 'clickChatButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickChatButton();
      }
    });
  }

  /**
   * Only field references are dropped here; the listeners set in bind stay on the views and still
   * reach target through their closures.
   */
  @Override public void unbind(T target) {
    target.mListPager = null;
    target.mButtonTime = null;
    target.mButtonRefresh = null;
    target.mSmallAvator = null;
    target.mPickName = null;
    target.mNowStatus = null;
    target.mAge = null;
    target.mHeight = null;
    target.mConstellation = null;
    target.mDistance = null;
    target.mMsgNum = null;
    target.mPageNum = null;
    target.mCircleLayout = null;
    target.mUserInfoLinear = null;
    target.imageVip = null;
  }
}
