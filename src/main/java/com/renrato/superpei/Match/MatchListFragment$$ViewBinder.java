package com.renrato.superpei.Match;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class MatchListFragment$$ViewBinder<T extends com.renrato.superpei.Match.MatchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is missing or of the wrong type throws here, so every id has to be
    // present in the layout.
    view = (View) finder.findRequiredView(source, R.id.match_list_pager, "field 'mListPager'");
    target.mListPager = (ViewPager) finder.castView(view, R.id.match_list_pager, "field 'mListPager'");
    view = (View) finder.findRequiredView(source, R.id.btn_time, "field 'mButtonTime' and method 'clickButtonTime'");
    target.mButtonTime = (ImageView) finder.castView(view, R.id.btn_time, "field 'mButtonTime'");
    // With DebouncingOnClickListener, a second tap coming right after the first one does not
    // trigger the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButtonTime();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_refresh, "field 'mButtonRefresh' and method 'clickButtonRefresh'");
    target.mButtonRefresh = (ImageView) finder.castView(view, R.id.btn_refresh, "field 'mButtonRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickButtonRefresh();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.small_avator, "field 'mSmallAvator' and method 'clickSmallAvator'");
    target.mSmallAvator = (SimpleDraweeView) finder.castView(view, R.id.small_avator, "field 'mSmallAvator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSmallAvator();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pickname, "field 'mPickName'");
    target.mPickName = (TextView) finder.castView(view, R.id.pickname, "field 'mPickName'");
    view = (View) finder.findRequiredView(source, R.id.now_status, "field 'mNowStatus'");
    target.mNowStatus = (TextView) finder.castView(view, R.id.now_status, "field 'mNowStatus'");
    view = (View) finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = (TextView) finder.castView(view, R.id.age, "field 'mAge'");
    view = (View) finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = (TextView) finder.castView(view, R.id.height, "field 'mHeight'");
    view = (View) finder.findRequiredView(source, R.id.constellation, "field 'mConstellation'");
    target.mConstellation = (TextView) finder.castView(view, R.id.constellation, "field 'mConstellation'");
    view = (View) finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    target.mDistance = (TextView) finder.castView(view, R.id.distance, "field 'mDistance'");
    view = (View) finder.findRequiredView(source, R.id.msg_num, "field 'mMsgNum'");
    target.mMsgNum = (TextView) finder.castView(view, R.id.msg_num, "field 'mMsgNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_page, "field 'mPageNum'");
    target.mPageNum = (TextView) finder.castView(view, R.id.tv_page, "field 'mPageNum'");
    view = (View) finder.findRequiredView(source, R.id.layout_circle, "field 'mCircleLayout'");
    target.mCircleLayout = (RelativeLayout) finder.castView(view, R.id.layout_circle, "field 'mCircleLayout'");
    // user_info_linear and small_avator both open clickSmallAvator.
    view = (View) finder.findRequiredView(source, R.id.user_info_linear, "field 'mUserInfoLinear' and method 'clickSmallAvator'");
    target.mUserInfoLinear = (LinearLayout) finder.castView(view, R.id.user_info_linear, "field 'mUserInfoLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickSmallAvator();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_vip, "field 'imageVip'");
    target.imageVip = (ImageView) finder.castView(view, R.id.image_vip, "field 'imageVip'");
    // btn_chat is only given a listener, so there is no field for it and unbind has nothing to
    // clear.
    view = (View) finder.findRequiredView(source, R.id.btn_chat, "method 'clickChatButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickChatButton();
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners are left on the views, and a handler that runs after
   * this will find the fields null.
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
