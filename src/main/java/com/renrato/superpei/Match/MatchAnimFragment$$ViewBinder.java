/*
 * Copies each of the 37 views that MatchAnimFragment marks with @Bind out of an inflated view tree
 * into the fragment's fields, and clears them again. bind runs from the ButterKnife.bind call in
 * the fragment's onCreateView, before that method builds its three lists from these fields and
 * starts animating. unbind sets every one of those fields back to null. Field names, ids and view
 * types here must stay in step with the fragment's annotations and with the layout, because a
 * missing id or a wrong type fails when bind runs rather than when the code compiles.
 */
package com.renrato.superpei.Match;

import android.view.View;

import butterknife.ButterKnife;

import com.renrato.superpei.R;

// Generated code from Butter Knife. Do not modify!
public class MatchAnimFragment$$ViewBinder<T extends com.renrato.superpei.Match.MatchAnimFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks the id up under source with findRequiredView, which throws and names
   * the quoted field when the id is absent. castView then narrows the found View to the type of
   * the field it is assigned to, reporting the same field description if that type differs. So
   * TextView, FrameLayout, LinearLayout or SimpleDraweeView comes from the fragment's declaration,
   * not from anything written here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each assignment the reference lives on only in
    // the target field.
    View view;
    // The text view whose message the fragment replaces for VIP users.
    view = finder.findRequiredView(source, R.id.no_vip_info, "field 'mNoVipInfo'");
    target.mNoVipInfo = finder.castView(view, R.id.no_vip_info, "field 'mNoVipInfo'");
    // Nine FrameLayout cells, one to nine; the fragment gives them click listeners only after its
    // VIP reveal has finished.
    view = finder.findRequiredView(source, R.id.btn_one, "field 'mBtnOne'");
    target.mBtnOne = finder.castView(view, R.id.btn_one, "field 'mBtnOne'");
    view = finder.findRequiredView(source, R.id.btn_two, "field 'mBtnTwo'");
    target.mBtnTwo = finder.castView(view, R.id.btn_two, "field 'mBtnTwo'");
    view = finder.findRequiredView(source, R.id.btn_three, "field 'mBtnThree'");
    target.mBtnThree = finder.castView(view, R.id.btn_three, "field 'mBtnThree'");
    view = finder.findRequiredView(source, R.id.btn_four, "field 'mBtnFour'");
    target.mBtnFour = finder.castView(view, R.id.btn_four, "field 'mBtnFour'");
    view = finder.findRequiredView(source, R.id.btn_five, "field 'mBtnFive'");
    target.mBtnFive = finder.castView(view, R.id.btn_five, "field 'mBtnFive'");
    view = finder.findRequiredView(source, R.id.btn_six, "field 'mBtnSix'");
    target.mBtnSix = finder.castView(view, R.id.btn_six, "field 'mBtnSix'");
    view = finder.findRequiredView(source, R.id.btn_seven, "field 'mBtnSeven'");
    target.mBtnSeven = finder.castView(view, R.id.btn_seven, "field 'mBtnSeven'");
    view = finder.findRequiredView(source, R.id.btn_eight, "field 'mBtnEight'");
    target.mBtnEight = finder.castView(view, R.id.btn_eight, "field 'mBtnEight'");
    view = finder.findRequiredView(source, R.id.btn_nine, "field 'mBtnNine'");
    target.mBtnNine = finder.castView(view, R.id.btn_nine, "field 'mBtnNine'");
    // Front images of the nine cells, each filled from the user image of the list entry with the
    // same index.
    view = finder.findRequiredView(source, R.id.image_one, "field 'mOneImage'");
    target.mOneImage = finder.castView(view, R.id.image_one, "field 'mOneImage'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'mTwoImage'");
    target.mTwoImage = finder.castView(view, R.id.image_two, "field 'mTwoImage'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'mThreeImage'");
    target.mThreeImage = finder.castView(view, R.id.image_three, "field 'mThreeImage'");
    view = finder.findRequiredView(source, R.id.image_four, "field 'mFourImage'");
    target.mFourImage = finder.castView(view, R.id.image_four, "field 'mFourImage'");
    view = finder.findRequiredView(source, R.id.image_five, "field 'mFiveImage'");
    target.mFiveImage = finder.castView(view, R.id.image_five, "field 'mFiveImage'");
    view = finder.findRequiredView(source, R.id.image_six, "field 'mSixImage'");
    target.mSixImage = finder.castView(view, R.id.image_six, "field 'mSixImage'");
    view = finder.findRequiredView(source, R.id.image_seven, "field 'mSevenImage'");
    target.mSevenImage = finder.castView(view, R.id.image_seven, "field 'mSevenImage'");
    view = finder.findRequiredView(source, R.id.image_eight, "field 'mEightImage'");
    target.mEightImage = finder.castView(view, R.id.image_eight, "field 'mEightImage'");
    view = finder.findRequiredView(source, R.id.image_nine, "field 'mNineImage'");
    target.mNineImage = finder.castView(view, R.id.image_nine, "field 'mNineImage'");
    // Nine highlight layouts in the order one to nine, matching the 0 to 8 index that the
    // fragment's lottery loop uses.
    view = finder.findRequiredView(source, R.id.choose_one, "field 'mOneLinear'");
    target.mOneLinear = finder.castView(view, R.id.choose_one, "field 'mOneLinear'");
    view = finder.findRequiredView(source, R.id.choose_two, "field 'mTwoLinear'");
    target.mTwoLinear = finder.castView(view, R.id.choose_two, "field 'mTwoLinear'");
    view = finder.findRequiredView(source, R.id.choose_three, "field 'mThreeLinear'");
    target.mThreeLinear = finder.castView(view, R.id.choose_three, "field 'mThreeLinear'");
    view = finder.findRequiredView(source, R.id.choose_four, "field 'mFourLinear'");
    target.mFourLinear = finder.castView(view, R.id.choose_four, "field 'mFourLinear'");
    view = finder.findRequiredView(source, R.id.choose_five, "field 'mFiveLinear'");
    target.mFiveLinear = finder.castView(view, R.id.choose_five, "field 'mFiveLinear'");
    view = finder.findRequiredView(source, R.id.choose_six, "field 'mSixLinear'");
    target.mSixLinear = finder.castView(view, R.id.choose_six, "field 'mSixLinear'");
    view = finder.findRequiredView(source, R.id.choose_seven, "field 'mSevenLinear'");
    target.mSevenLinear = finder.castView(view, R.id.choose_seven, "field 'mSevenLinear'");
    view = finder.findRequiredView(source, R.id.choose_eight, "field 'mEightLinear'");
    target.mEightLinear = finder.castView(view, R.id.choose_eight, "field 'mEightLinear'");
    view = finder.findRequiredView(source, R.id.choose_nine, "field 'mNineLinear'");
    target.mNineLinear = finder.castView(view, R.id.choose_nine, "field 'mNineLinear'");
    // Nine card-back images, which the fragment either hides outright or flips away one by one.
    view = finder.findRequiredView(source, R.id.one_back, "field 'mOneBack'");
    target.mOneBack = finder.castView(view, R.id.one_back, "field 'mOneBack'");
    view = finder.findRequiredView(source, R.id.two_back, "field 'mTwoBack'");
    target.mTwoBack = finder.castView(view, R.id.two_back, "field 'mTwoBack'");
    view = finder.findRequiredView(source, R.id.three_back, "field 'mThreeBack'");
    target.mThreeBack = finder.castView(view, R.id.three_back, "field 'mThreeBack'");
    view = finder.findRequiredView(source, R.id.four_back, "field 'mFourBack'");
    target.mFourBack = finder.castView(view, R.id.four_back, "field 'mFourBack'");
    view = finder.findRequiredView(source, R.id.five_back, "field 'mFiveBack'");
    target.mFiveBack = finder.castView(view, R.id.five_back, "field 'mFiveBack'");
    view = finder.findRequiredView(source, R.id.six_back, "field 'mSixBack'");
    target.mSixBack = finder.castView(view, R.id.six_back, "field 'mSixBack'");
    view = finder.findRequiredView(source, R.id.seven_back, "field 'mSevenBack'");
    target.mSevenBack = finder.castView(view, R.id.seven_back, "field 'mSevenBack'");
    view = finder.findRequiredView(source, R.id.eight_back, "field 'mEightBack'");
    target.mEightBack = finder.castView(view, R.id.eight_back, "field 'mEightBack'");
    view = finder.findRequiredView(source, R.id.nine_back, "field 'mNineBack'");
    target.mNineBack = finder.castView(view, R.id.nine_back, "field 'mNineBack'");
  }

  /**
   * Nulls the same 37 fields in the same order as bind. Only these fields are cleared; the three
   * lists the fragment builds from them are separate objects and are not touched here.
   */
  @Override public void unbind(T target) {
    target.mNoVipInfo = null;
    target.mBtnOne = null;
    target.mBtnTwo = null;
    target.mBtnThree = null;
    target.mBtnFour = null;
    target.mBtnFive = null;
    target.mBtnSix = null;
    target.mBtnSeven = null;
    target.mBtnEight = null;
    target.mBtnNine = null;
    target.mOneImage = null;
    target.mTwoImage = null;
    target.mThreeImage = null;
    target.mFourImage = null;
    target.mFiveImage = null;
    target.mSixImage = null;
    target.mSevenImage = null;
    target.mEightImage = null;
    target.mNineImage = null;
    target.mOneLinear = null;
    target.mTwoLinear = null;
    target.mThreeLinear = null;
    target.mFourLinear = null;
    target.mFiveLinear = null;
    target.mSixLinear = null;
    target.mSevenLinear = null;
    target.mEightLinear = null;
    target.mNineLinear = null;
    target.mOneBack = null;
    target.mTwoBack = null;
    target.mThreeBack = null;
    target.mFourBack = null;
    target.mFiveBack = null;
    target.mSixBack = null;
    target.mSevenBack = null;
    target.mEightBack = null;
    target.mNineBack = null;
  }
}
