/*
 * Connects GirlFragment's annotated fields and click handlers to the views of an inflated layout.
 * bind looks up each id in source through the finder, casts the view to the field's declared type
 * and stores it on target, and attaches debounced click listeners for the three clickable ids.
 * unbind clears the same twenty fields, so bind is called once a view exists and unbind when that
 * view is dropped.
 */
package com.renrato.superpei.SuperChallenge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

/**
 * T is bounded by GirlFragment so bind and unbind can write its package-visible fields directly,
 * which works only because both classes sit in the same package.
 */
public class GirlFragment$$ViewBinder<T extends GirlFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail instead of leaving a field null; the quoted string names the field and method for
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused: each lookup replaces it, so each listener below goes on the view
    // found just before it.
    view = finder.findRequiredView(source, R.id.btn_vip, "field 'mVipButton' and method 'clickVipButton'");
    target.mVipButton = finder.castView(view, R.id.btn_vip, "field 'mVipButton'");
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap reaches clickVipButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVipButton();
      }
    });
    view = finder.findRequiredView(source, R.id.challenge, "field 'mChallengeLayout' and method 'clickChallenge'");
    target.mChallengeLayout = finder.castView(view, R.id.challenge, "field 'mChallengeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChallenge();
      }
    });
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = finder.castView(view, R.id.success_layout, "field 'mSuccessLayout'");
    // The enter button and the challenge layout both call clickChallenge, so either tap starts the
    // same group join.
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'mEnterButton' and method 'clickChallenge'");
    target.mEnterButton = finder.castView(view, R.id.btn_enter, "field 'mEnterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChallenge();
      }
    });
    view = finder.findRequiredView(source, R.id.last_time, "field 'mLastTime'");
    target.mLastTime = finder.castView(view, R.id.last_time, "field 'mLastTime'");
    view = finder.findRequiredView(source, R.id.createtime, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.createtime, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.name, "field 'userName'");
    target.userName = finder.castView(view, R.id.name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.person_num, "field 'personNum'");
    target.personNum = finder.castView(view, R.id.person_num, "field 'personNum'");
    view = finder.findRequiredView(source, R.id.friend_num, "field 'friendNum'");
    target.friendNum = finder.castView(view, R.id.friend_num, "field 'friendNum'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.vip_layout, "field 'vipLinear'");
    target.vipLinear = finder.castView(view, R.id.vip_layout, "field 'vipLinear'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.xingzuo, "field 'xingzuo'");
    target.xingzuo = finder.castView(view, R.id.xingzuo, "field 'xingzuo'");
    view = finder.findRequiredView(source, R.id.onlineNum, "field 'onlineNum'");
    target.onlineNum = finder.castView(view, R.id.onlineNum, "field 'onlineNum'");
    // castView takes its type from the field, so pic_url and iconUrl must be SimpleDraweeView in
    // the layout or binding fails here.
    view = finder.findRequiredView(source, R.id.pic_url, "field 'pic_url'");
    target.pic_url = finder.castView(view, R.id.pic_url, "field 'pic_url'");
    view = finder.findRequiredView(source, R.id.iconUrl, "field 'iconUrl'");
    target.iconUrl = finder.castView(view, R.id.iconUrl, "field 'iconUrl'");
  }

  /**
   * Nulls every field bind assigned, so the fragment stops holding the old view tree; any use of
   * these fields after this sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mVipButton = null;
    target.mChallengeLayout = null;
    target.mErrorLayout = null;
    target.mSuccessLayout = null;
    target.mEnterButton = null;
    target.mLastTime = null;
    target.mCreateTime = null;
    target.userName = null;
    target.personNum = null;
    target.friendNum = null;
    target.address = null;
    target.vipLinear = null;
    target.nickname = null;
    target.age = null;
    target.height = null;
    target.area = null;
    target.xingzuo = null;
    target.onlineNum = null;
    target.pic_url = null;
    target.iconUrl = null;
  }
}
