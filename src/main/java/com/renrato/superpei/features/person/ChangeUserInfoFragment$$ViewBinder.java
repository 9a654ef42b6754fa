/*
 * Wires the change-profile screen's views into a ChangeUserInfoFragment. bind looks up each view
 * by resource id under source, casts it into the matching fragment field, and for the tappable
 * ones attaches a click listener that calls a no-argument fragment method. One local, view, is
 * reused for every lookup, so each listener must be attached before the next lookup replaces it.
 * unbind nulls the same fields, so the fragment stops referencing the view tree; the fields read
 * as null from then until the next bind.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.ButterKnife;

import com.renrato.superpei.R;

/**
 * Generic over T, so one binder serves ChangeUserInfoFragment and any subclass of it. It writes
 * the fields directly, so every bound field in the fragment has to be visible from this package.
 */
public class ChangeUserInfoFragment$$ViewBinder<T extends ChangeUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that is searched and finder decides how the search is done.
   * findRequiredView throws an exception that quotes the description string when an id is missing.
   * A layout that lacks one of these ids therefore stops binding partway, and the fields before it
   * are already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type, here RecyclerView. A layout
    // element of another type fails at this point, and the description appears in the error.
    view = finder.findRequiredView(source, R.id.rv_img_list, "field 'mImgList'");
    target.mImgList = finder.castView(view, R.id.rv_img_list, "field 'mImgList'");
    view = finder.findRequiredView(source, R.id.iv_change_user_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.iv_change_user_avatar, "field 'mAvatar'");
    // When a field and a click method share one id, the description names both, so a missing view
    // reports both uses.
    view = finder.findRequiredView(source, R.id.tv_change_user_change_avatar, "field 'mChangeAvatarButton' and method 'clickChangeAvatar'");
    target.mChangeAvatarButton = finder.castView(view, R.id.tv_change_user_change_avatar, "field 'mChangeAvatarButton'");
    // DebouncingOnClickListener drops any further click that arrives before it re-enables itself
    // through a post to the main thread. A fast double tap therefore calls clickChangeAvatar only
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // p0, the clicked view, is ignored because the fragment methods take no arguments.
      @Override public void doClick(View p0) {
        target.clickChangeAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.et_change_user_nickname, "field 'mNicknameEdit'");
    target.mNicknameEdit = finder.castView(view, R.id.et_change_user_nickname, "field 'mNicknameEdit'");
    view = finder.findRequiredView(source, R.id.tv_change_user_birthday, "field 'mBirthday'");
    target.mBirthday = finder.castView(view, R.id.tv_change_user_birthday, "field 'mBirthday'");
    view = finder.findRequiredView(source, R.id.tv_change_user_constellation, "field 'mConstellation'");
    target.mConstellation = finder.castView(view, R.id.tv_change_user_constellation, "field 'mConstellation'");
    view = finder.findRequiredView(source, R.id.et_change_user_height, "field 'mHeightEdit'");
    target.mHeightEdit = finder.castView(view, R.id.et_change_user_height, "field 'mHeightEdit'");
    // The money, trend, live and household text views are the tap targets themselves. Industry,
    // position, school, major and education take their clicks on ll_ wrapper layouts, and their
    // inner text views are bound separately without a listener.
    view = finder.findRequiredView(source, R.id.tv_change_user_money, "field 'mMoney' and method 'clickMoney'");
    target.mMoney = finder.castView(view, R.id.tv_change_user_money, "field 'mMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_trend, "field 'mTrend' and method 'clickSexTrend'");
    target.mTrend = finder.castView(view, R.id.tv_change_user_trend, "field 'mTrend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSexTrend();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_live, "field 'mLive' and method 'clickLive'");
    target.mLive = finder.castView(view, R.id.tv_change_user_live, "field 'mLive'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLive();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_household, "field 'mHousehold' and method 'clickHouseHold'");
    target.mHousehold = finder.castView(view, R.id.tv_change_user_household, "field 'mHousehold'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHouseHold();
      }
    });
    view = finder.findRequiredView(source, R.id.et_change_user_house, "field 'mHouseEdit'");
    target.mHouseEdit = finder.castView(view, R.id.et_change_user_house, "field 'mHouseEdit'");
    view = finder.findRequiredView(source, R.id.et_change_user_car, "field 'mCarEdit'");
    target.mCarEdit = finder.castView(view, R.id.et_change_user_car, "field 'mCarEdit'");
    view = finder.findRequiredView(source, R.id.tv_change_user_cur_industry, "field 'mIndustry'");
    target.mIndustry = finder.castView(view, R.id.tv_change_user_cur_industry, "field 'mIndustry'");
    // mIndustry was bound just above as a plain text view. The click listener goes on this
    // wrapper, not on that text view.
    view = finder.findRequiredView(source, R.id.ll_change_user_cur_industry, "field 'mIndustryWrapper' and method 'clickIndustry'");
    target.mIndustryWrapper = finder.castView(view, R.id.ll_change_user_cur_industry, "field 'mIndustryWrapper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIndustry();
      }
    });
    view = finder.findRequiredView(source, R.id.et_change_user_cur_company, "field 'mCompanyEdit'");
    target.mCompanyEdit = finder.castView(view, R.id.et_change_user_cur_company, "field 'mCompanyEdit'");
    view = finder.findRequiredView(source, R.id.tv_change_user_position, "field 'mPosition'");
    target.mPosition = finder.castView(view, R.id.tv_change_user_position, "field 'mPosition'");
    view = finder.findRequiredView(source, R.id.ll_change_user_position, "field 'mPositionWrapper' and method 'clickPosition'");
    target.mPositionWrapper = finder.castView(view, R.id.ll_change_user_position, "field 'mPositionWrapper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPosition();
      }
    });
    // School and major bind the wrapper before the text view, the reverse of industry and
    // position. Each assignment is independent, so the order of these lookups does not change the
    // result.
    view = finder.findRequiredView(source, R.id.ll_change_user_school, "field 'mSchoolWrapper' and method 'clickSchool'");
    target.mSchoolWrapper = finder.castView(view, R.id.ll_change_user_school, "field 'mSchoolWrapper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_school, "field 'mSchool'");
    target.mSchool = finder.castView(view, R.id.tv_change_user_school, "field 'mSchool'");
    view = finder.findRequiredView(source, R.id.ll_change_user_major, "field 'mMajorWrapper' and method 'clickMajor'");
    target.mMajorWrapper = finder.castView(view, R.id.ll_change_user_major, "field 'mMajorWrapper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMajor();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_major, "field 'mMajor'");
    target.mMajor = finder.castView(view, R.id.tv_change_user_major, "field 'mMajor'");
    view = finder.findRequiredView(source, R.id.et_change_user_love, "field 'mLoveExperience'");
    target.mLoveExperience = finder.castView(view, R.id.et_change_user_love, "field 'mLoveExperience'");
    view = finder.findRequiredView(source, R.id.et_change_user_friend_require, "field 'mFriendRequire'");
    target.mFriendRequire = finder.castView(view, R.id.et_change_user_friend_require, "field 'mFriendRequire'");
    view = finder.findRequiredView(source, R.id.tv_change_user_add_interest, "field 'mAddInterest' and method 'clickInterest'");
    target.mAddInterest = finder.castView(view, R.id.tv_change_user_add_interest, "field 'mAddInterest'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickInterest();
      }
    });
    // Bound as the TagGroup type from the taggroup library. Its tag click handling is set later by
    // the fragment, not here.
    view = finder.findRequiredView(source, R.id.tg_change_user, "field 'mTagGroup'");
    target.mTagGroup = finder.castView(view, R.id.tg_change_user, "field 'mTagGroup'");
    // The four question edits (food, live, usually, where) are bound without listeners; the
    // fragment attaches text watchers to them itself.
    view = finder.findRequiredView(source, R.id.et_change_user_food, "field 'mQuestionFood'");
    target.mQuestionFood = finder.castView(view, R.id.et_change_user_food, "field 'mQuestionFood'");
    view = finder.findRequiredView(source, R.id.et_change_user_live, "field 'mQuestionLive'");
    target.mQuestionLive = finder.castView(view, R.id.et_change_user_live, "field 'mQuestionLive'");
    view = finder.findRequiredView(source, R.id.et_change_user_usually, "field 'mQuestionUsually'");
    target.mQuestionUsually = finder.castView(view, R.id.et_change_user_usually, "field 'mQuestionUsually'");
    view = finder.findRequiredView(source, R.id.et_change_user_where, "field 'mQuestionWhere'");
    target.mQuestionWhere = finder.castView(view, R.id.et_change_user_where, "field 'mQuestionWhere'");
    view = finder.findRequiredView(source, R.id.ll_change_user_education, "field 'mEduWrapper' and method 'clickEdu'");
    target.mEduWrapper = finder.castView(view, R.id.ll_change_user_education, "field 'mEduWrapper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEdu();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_user_education, "field 'mEdu'");
    target.mEdu = finder.castView(view, R.id.tv_change_user_education, "field 'mEdu'");
  }

  /**
   * Clears each of the 32 fields that bind assigned, so the fragment no longer holds the destroyed
   * view hierarchy. Any later read of these fields before the next bind gets null.
   */
  @Override public void unbind(T target) {
    target.mImgList = null;
    target.mAvatar = null;
    target.mChangeAvatarButton = null;
    target.mNicknameEdit = null;
    target.mBirthday = null;
    target.mConstellation = null;
    target.mHeightEdit = null;
    target.mMoney = null;
    target.mTrend = null;
    target.mLive = null;
    target.mHousehold = null;
    target.mHouseEdit = null;
    target.mCarEdit = null;
    target.mIndustry = null;
    target.mIndustryWrapper = null;
    target.mCompanyEdit = null;
    target.mPosition = null;
    target.mPositionWrapper = null;
    target.mSchoolWrapper = null;
    target.mSchool = null;
    target.mMajorWrapper = null;
    target.mMajor = null;
    target.mLoveExperience = null;
    target.mFriendRequire = null;
    target.mAddInterest = null;
    target.mTagGroup = null;
    target.mQuestionFood = null;
    target.mQuestionLive = null;
    target.mQuestionUsually = null;
    target.mQuestionWhere = null;
    target.mEduWrapper = null;
    target.mEdu = null;
  }
}
