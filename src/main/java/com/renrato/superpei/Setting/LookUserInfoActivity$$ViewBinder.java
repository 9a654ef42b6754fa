/*
 * Binds the activity's annotated fields to the views of its inflated layout and sends taps on some
 * of those views to the activity's click methods. bind visits each id once, in a fixed order: it
 * looks the view up, casts it to the field's declared type, stores it, and, for ids that have a
 * handler, attaches a debouncing click listener that calls back into the target. unbind nulls the
 * same fields so the activity stops holding its views. bind needs the layout already set on the
 * source, because every lookup is for a required view.
 */
package com.renrato.superpei.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

/**
 * The type bound lets the same binder serve LookUserInfoActivity and any subclass, since it only
 * touches fields and methods declared there.
 */
public class LookUserInfoActivity$$ViewBinder<T extends com.renrato.superpei.Setting.LookUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for views (the activity itself when called through
   * ButterKnife.bind(activity)); finder decides how an id is resolved against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error as soon as an id is absent from the layout; the quoted
    // text only feeds that error message, naming the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    // castView casts to the field's declared type, so a layout view of a different class fails
    // here with the field named, rather than later at the field's first use.
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a double tap triggers clickBackButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'mMenuButton' and method 'clickMenuButton'");
    target.mMenuButton = finder.castView(view, R.id.btn_menu, "field 'mMenuButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMenuButton();
      }
    });
    // This view and lianai_cuigeng further down both call clickCuiGeng, so either of the two
    // layouts sends the same request.
    view = finder.findRequiredView(source, R.id.btn_xiangxi_cuigeng, "field 'mXiangCui' and method 'clickCuiGeng'");
    target.mXiangCui = finder.castView(view, R.id.btn_xiangxi_cuigeng, "field 'mXiangCui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickCuiGeng();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'mChatButton' and method 'clickChatButton'");
    target.mChatButton = finder.castView(view, R.id.btn_chat, "field 'mChatButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickChatButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_challenge, "field 'mChallengeButton' and method 'clickChallengeButton'");
    target.mChallengeButton = finder.castView(view, R.id.btn_challenge, "field 'mChallengeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickChallengeButton();
      }
    });
    // From here on, ids bound only to fields and not to methods get no listener; taps on them are
    // left to whatever the activity sets itself.
    view = finder.findRequiredView(source, R.id.userinfo_grid, "field 'mUserGrid'");
    target.mUserGrid = finder.castView(view, R.id.userinfo_grid, "field 'mUserGrid'");
    view = finder.findRequiredView(source, R.id.iconUrl, "field 'mAvator'");
    target.mAvator = finder.castView(view, R.id.iconUrl, "field 'mAvator'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'mUserInfo'");
    target.mUserInfo = finder.castView(view, R.id.user_info, "field 'mUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_yuanfenzhi, "field 'mYuanfen'");
    target.mYuanfen = finder.castView(view, R.id.tv_yuanfenzhi, "field 'mYuanfen'");
    view = finder.findRequiredView(source, R.id.tv_yuanfen_string, "field 'mYuanStr'");
    target.mYuanStr = finder.castView(view, R.id.tv_yuanfen_string, "field 'mYuanStr'");
    // Second view wired to clickCuiGeng; its field is stored separately, but the click path
    // matches that of btn_xiangxi_cuigeng.
    view = finder.findRequiredView(source, R.id.lianai_cuigeng, "field 'mLoveCuigeng' and method 'clickCuiGeng'");
    target.mLoveCuigeng = finder.castView(view, R.id.lianai_cuigeng, "field 'mLoveCuigeng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickCuiGeng();
      }
    });
    view = finder.findRequiredView(source, R.id.love, "field 'mLoveText'");
    target.mLoveText = finder.castView(view, R.id.love, "field 'mLoveText'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.height, "field 'height'");
    target.height = finder.castView(view, R.id.height, "field 'height'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.xingzuo, "field 'xingzuo'");
    target.xingzuo = finder.castView(view, R.id.xingzuo, "field 'xingzuo'");
    view = finder.findRequiredView(source, R.id.yueshouru, "field 'yueshouru'");
    target.yueshouru = finder.castView(view, R.id.yueshouru, "field 'yueshouru'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.hangye, "field 'hangye'");
    target.hangye = finder.castView(view, R.id.hangye, "field 'hangye'");
    view = finder.findRequiredView(source, R.id.zhiwei, "field 'zhiwei'");
    target.zhiwei = finder.castView(view, R.id.zhiwei, "field 'zhiwei'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.zhuanye, "field 'zhuanye'");
    target.zhuanye = finder.castView(view, R.id.zhuanye, "field 'zhuanye'");
    view = finder.findRequiredView(source, R.id.juzhudi, "field 'juzhudi'");
    target.juzhudi = finder.castView(view, R.id.juzhudi, "field 'juzhudi'");
    view = finder.findRequiredView(source, R.id.huji, "field 'huji'");
    target.huji = finder.castView(view, R.id.huji, "field 'huji'");
    view = finder.findRequiredView(source, R.id.fangchan, "field 'fangchan'");
    target.fangchan = finder.castView(view, R.id.fangchan, "field 'fangchan'");
    view = finder.findRequiredView(source, R.id.car, "field 'car'");
    target.car = finder.castView(view, R.id.car, "field 'car'");
    view = finder.findRequiredView(source, R.id.user_state, "field 'state'");
    target.state = finder.castView(view, R.id.user_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = finder.castView(view, R.id.success_layout, "field 'mSuccessLayout'");
    // Tapping the error layout calls clickErrorLayout, which in the activity reruns the profile
    // request.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'clickErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickErrorLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.xingqu_null, "field 'mNullXingqu'");
    target.mNullXingqu = finder.castView(view, R.id.xingqu_null, "field 'mNullXingqu'");
    // zhanwei is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.zhanwei, "field 'zhanwei'");
    target.zhanwei = view;
  }

  /**
   * Clears each field that bind assigned, in the same order. Listeners attached in bind stay on
   * the views, but once the activity drops these references it holds no view through them.
   */
  @Override public void unbind(T target) {
    target.tagGroup = null;
    target.mBackButton = null;
    target.mMenuButton = null;
    target.mXiangCui = null;
    target.mChatButton = null;
    target.mChallengeButton = null;
    target.mUserGrid = null;
    target.mAvator = null;
    target.mUserName = null;
    target.mUserInfo = null;
    target.mYuanfen = null;
    target.mYuanStr = null;
    target.mLoveCuigeng = null;
    target.mLoveText = null;
    target.nickname = null;
    target.height = null;
    target.age = null;
    target.xingzuo = null;
    target.yueshouru = null;
    target.company = null;
    target.hangye = null;
    target.zhiwei = null;
    target.school = null;
    target.zhuanye = null;
    target.juzhudi = null;
    target.huji = null;
    target.fangchan = null;
    target.car = null;
    target.state = null;
    target.mSuccessLayout = null;
    target.mErrorLayout = null;
    target.mNullXingqu = null;
    target.zhanwei = null;
  }
}
