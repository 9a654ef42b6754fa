/*
 * Connects each view of the user-info layout to the matching field of UserInfoActivity, and sends
 * clicks on some of those views to the activity's handler methods. bind finds each view by
 * resource id through the Finder, casts it to the field's type and stores it. For clickable views
 * it also attaches a DebouncingOnClickListener that calls one no-argument method on the activity.
 * unbind sets back to null every field that bind assigned. bind must run before the activity reads
 * any bound field, which is why the activity calls ButterKnife.bind right after setContentView.
 */
package com.renrato.superpei.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

/**
 * Generic over T so the same binder serves UserInfoActivity and any subclass of it. ButterKnife
 * finds this class by the target's class name followed by the $$ViewBinder suffix.
 */
public class UserInfoActivity$$ViewBinder<T extends com.renrato.superpei.Setting.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and target receives the references. Lookups
   * run top to bottom. A required id that is missing, or a view of the wrong type, throws at that
   * point, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local: each lookup overwrites it, and the click listeners below attach to
    // whatever view it holds at that moment.
    View view;
    // The quoted description is not used for the lookup itself; it only names the field or method
    // in the exception message when the view is missing.
    view = finder.findRequiredView(source, R.id.userinfo_grid, "field 'mImageGrid'");
    target.mImageGrid = finder.castView(view, R.id.userinfo_grid, "field 'mImageGrid'");
    // This view is stored in mBackButton and also gets a listener, so a click on the exact view
    // held by that field reaches clickBackButton.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on back calls clickBackButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is a final parameter, so each anonymous listener can capture it; the listener
        // holds the activity for as long as the view keeps the listener.
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mFinishButton' and method 'clickFinishButton'");
    target.mFinishButton = finder.castView(view, R.id.btn_finish, "field 'mFinishButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFinishButton();
      }
    });
    // The avatar is a Fresco SimpleDraweeView; castView checks it against the declared field type
    // here, not later at first use.
    view = finder.findRequiredView(source, R.id.avator, "field 'mAvator'");
    target.mAvator = finder.castView(view, R.id.avator, "field 'mAvator'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'mSchoolEdit'");
    target.mSchoolEdit = finder.castView(view, R.id.et_school, "field 'mSchoolEdit'");
    view = finder.findRequiredView(source, R.id.school_linear, "field 'mSchoolLinear' and method 'clickSchoolButton'");
    target.mSchoolLinear = finder.castView(view, R.id.school_linear, "field 'mSchoolLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSchoolButton();
      }
    });
    view = finder.findRequiredView(source, R.id.et_industry, "field 'mIndustryEdit'");
    target.mIndustryEdit = finder.castView(view, R.id.et_industry, "field 'mIndustryEdit'");
    view = finder.findRequiredView(source, R.id.sex_trend, "field 'mSexEdit'");
    target.mSexEdit = finder.castView(view, R.id.sex_trend, "field 'mSexEdit'");
    view = finder.findRequiredView(source, R.id.sex_linear, "field 'mSexLinear' and method 'clickSexButton'");
    target.mSexLinear = finder.castView(view, R.id.sex_linear, "field 'mSexLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSexButton();
      }
    });
    // The income text view itself is the click target, not a wrapping layout, so tapping the
    // amount opens clickMoneyInput.
    view = finder.findRequiredView(source, R.id.money, "field 'mMoneyEdit' and method 'clickMoneyInput'");
    target.mMoneyEdit = finder.castView(view, R.id.money, "field 'mMoneyEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoneyInput();
      }
    });
    // mCuiwoIcon is display only and gets no listener; the activity hides its parent layout when
    // the profile has no entry for it.
    view = finder.findRequiredView(source, R.id.iconUrl, "field 'mCuiwoIcon'");
    target.mCuiwoIcon = finder.castView(view, R.id.iconUrl, "field 'mCuiwoIcon'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickNameEdit'");
    target.mNickNameEdit = finder.castView(view, R.id.nickname, "field 'mNickNameEdit'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'mBirthday'");
    target.mBirthday = finder.castView(view, R.id.birthday, "field 'mBirthday'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.gongsi, "field 'mGongsi'");
    target.mGongsi = finder.castView(view, R.id.gongsi, "field 'mGongsi'");
    view = finder.findRequiredView(source, R.id.zhiwei, "field 'mZhiwei'");
    target.mZhiwei = finder.castView(view, R.id.zhiwei, "field 'mZhiwei'");
    view = finder.findRequiredView(source, R.id.zhiwei_linear, "field 'mZhiweiLinear' and method 'clickZhiwei'");
    target.mZhiweiLinear = finder.castView(view, R.id.zhiwei_linear, "field 'mZhiweiLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickZhiwei();
      }
    });
    view = finder.findRequiredView(source, R.id.zhuanye, "field 'mZhuanye'");
    target.mZhuanye = finder.castView(view, R.id.zhuanye, "field 'mZhuanye'");
    view = finder.findRequiredView(source, R.id.jingli, "field 'mJingli'");
    target.mJingli = finder.castView(view, R.id.jingli, "field 'mJingli'");
    view = finder.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.xingzuo, "field 'mXingzuo'");
    target.mXingzuo = finder.castView(view, R.id.xingzuo, "field 'mXingzuo'");
    // A tap anywhere on the error layout calls clickErrorLayout, which in the activity reloads the
    // profile.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'clickErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickErrorLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.success_layout, "field 'mSuccessLayout'");
    target.mSuccessLayout = finder.castView(view, R.id.success_layout, "field 'mSuccessLayout'");
    // btn_change starts the avatar change through clickAvatorButton; the avatar view itself has no
    // click handler.
    view = finder.findRequiredView(source, R.id.btn_change, "field 'mChangeButton' and method 'clickAvatorButton'");
    target.mChangeButton = finder.castView(view, R.id.btn_change, "field 'mChangeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAvatorButton();
      }
    });
    view = finder.findRequiredView(source, R.id.car, "field 'mCarEdit'");
    target.mCarEdit = finder.castView(view, R.id.car, "field 'mCarEdit'");
    view = finder.findRequiredView(source, R.id.car_linear, "field 'mCarLinear' and method 'clickCar'");
    target.mCarLinear = finder.castView(view, R.id.car_linear, "field 'mCarLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCar();
      }
    });
    view = finder.findRequiredView(source, R.id.house, "field 'mHouseEdit'");
    target.mHouseEdit = finder.castView(view, R.id.house, "field 'mHouseEdit'");
    view = finder.findRequiredView(source, R.id.fangchan_linear, "field 'mHouseLinear' and method 'clickFangchan'");
    target.mHouseLinear = finder.castView(view, R.id.fangchan_linear, "field 'mHouseLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFangchan();
      }
    });
    view = finder.findRequiredView(source, R.id.huji, "field 'mHujiEdit'");
    target.mHujiEdit = finder.castView(view, R.id.huji, "field 'mHujiEdit'");
    view = finder.findRequiredView(source, R.id.live, "field 'mLiveEdit'");
    target.mLiveEdit = finder.castView(view, R.id.live, "field 'mLiveEdit'");
    // The tag view is cast to the library's TagGroup type. Tag clicks are wired by the activity in
    // onCreate, not here.
    view = finder.findRequiredView(source, R.id.xingqu_tags, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.xingqu_tags, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.add_xingqu, "field 'addXingqu' and method 'clickAddXingqu'");
    target.addXingqu = finder.castView(view, R.id.add_xingqu, "field 'addXingqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAddXingqu();
      }
    });
    // The field name keeps its underscore form, so the binder assigns target.prefessional_linear
    // exactly as spelled.
    view = finder.findRequiredView(source, R.id.prefessional_linear, "field 'prefessional_linear' and method 'clickPrefessionalLinear'");
    target.prefessional_linear = finder.castView(view, R.id.prefessional_linear, "field 'prefessional_linear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPrefessionalLinear();
      }
    });
    // hujiLinear and juzhudiLinear both open a city picker in the activity; they differ only in
    // which text field receives the result.
    view = finder.findRequiredView(source, R.id.huji_linear, "field 'hujiLinear' and method 'clickHuji'");
    target.hujiLinear = finder.castView(view, R.id.huji_linear, "field 'hujiLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHuji();
      }
    });
    view = finder.findRequiredView(source, R.id.juzhudi_linear, "field 'juzhudiLinear' and method 'clickJuzhu'");
    target.juzhudiLinear = finder.castView(view, R.id.juzhudi_linear, "field 'juzhudiLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickJuzhu();
      }
    });
    // industry_linear is bound last, even though its field is declared near the top of the
    // activity; binding follows the order in this method.
    view = finder.findRequiredView(source, R.id.industry_linear, "field 'mIndustryLinear' and method 'clickIndustryButton'");
    target.mIndustryLinear = finder.castView(view, R.id.industry_linear, "field 'mIndustryLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIndustryButton();
      }
    });
  }

  /**
   * Clears every field assigned in bind so the activity no longer refers to the views. The
   * listeners set in bind stay on the views, and nothing here removes them.
   */
  @Override public void unbind(T target) {
    target.mImageGrid = null;
    target.mBackButton = null;
    target.mFinishButton = null;
    target.mAvator = null;
    target.mSchoolEdit = null;
    target.mSchoolLinear = null;
    target.mIndustryEdit = null;
    target.mSexEdit = null;
    target.mSexLinear = null;
    target.mMoneyEdit = null;
    target.mCuiwoIcon = null;
    target.mNickNameEdit = null;
    target.mBirthday = null;
    target.mHeight = null;
    target.mGongsi = null;
    target.mZhiwei = null;
    target.mZhiweiLinear = null;
    target.mZhuanye = null;
    target.mJingli = null;
    target.mHead = null;
    target.mXingzuo = null;
    target.mErrorLayout = null;
    target.mSuccessLayout = null;
    target.mChangeButton = null;
    target.mCarEdit = null;
    target.mCarLinear = null;
    target.mHouseEdit = null;
    target.mHouseLinear = null;
    target.mHujiEdit = null;
    target.mLiveEdit = null;
    target.tagGroup = null;
    target.addXingqu = null;
    target.prefessional_linear = null;
    target.hujiLinear = null;
    target.juzhudiLinear = null;
    target.mIndustryLinear = null;
  }
}
