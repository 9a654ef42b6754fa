/*
 * Connects the registration-info screen's views to the activity's fields and click handlers by
 * resource id, and later clears those fields. bind runs against the inflated layout. For each id
 * it looks up a required view, casts it to the field's type and assigns it. For eleven of the
 * twenty views it also attaches a click listener that forwards to the matching method on the
 * target. unbind sets all twenty fields back to null so the target stops holding references to
 * those views.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

/**
 * The bound T extends RegisterInfoOne lets one binder serve that activity or a subclass of it.
 * Because it assigns target fields directly, those fields must be visible from this package and
 * cannot be private.
 */
public class RegisterInfoOne$$ViewBinder<T extends RegisterInfoOne> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each listener is attached to the view found
   * just before it, so the order of lookup, cast and listener must stay together per id. Each
   * description string names the field and, where one exists, the click method, so a failed lookup
   * or cast reports which member it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so the layout in
    // use must contain every id bound below.
    view = finder.findRequiredView(source, R.id.input_birthday, "field 'mBirthdayEdit' and method 'clickBirthdayEdit'");
    target.mBirthdayEdit = finder.castView(view, R.id.input_birthday, "field 'mBirthdayEdit'");
    // DebouncingOnClickListener passes a click to doClick but drops rapid repeat clicks. A double
    // tap therefore opens the birthday picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickBirthdayEdit();
      }
    });
    // Height and nickname are bound without a listener because they are typed into directly. The
    // same holds for company further down.
    view = finder.findRequiredView(source, R.id.input_height, "field 'mHeightEdit'");
    target.mHeightEdit = finder.castView(view, R.id.input_height, "field 'mHeightEdit'");
    view = finder.findRequiredView(source, R.id.input_pickname, "field 'mPickNameEdit'");
    target.mPickNameEdit = finder.castView(view, R.id.input_pickname, "field 'mPickNameEdit'");
    view = finder.findRequiredView(source, R.id.input_sex, "field 'mSexEdit' and method 'clickSexEdit'");
    target.mSexEdit = finder.castView(view, R.id.input_sex, "field 'mSexEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickSexEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.input_sextend, "field 'mSexTendEdit' and method 'clickSexTendEdit'");
    target.mSexTendEdit = finder.castView(view, R.id.input_sextend, "field 'mSexTendEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickSexTendEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.input_major, "field 'mMajorEdit' and method 'clickMajorButton'");
    target.mMajorEdit = finder.castView(view, R.id.input_major, "field 'mMajorEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickMajorButton();
      }
    });
    view = finder.findRequiredView(source, R.id.input_office, "field 'mOfficeEdit' and method 'clickOffice'");
    target.mOfficeEdit = finder.castView(view, R.id.input_office, "field 'mOfficeEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickOffice();
      }
    });
    view = finder.findRequiredView(source, R.id.input_school, "field 'mSchoolEdit' and method 'clickSchoolButton'");
    target.mSchoolEdit = finder.castView(view, R.id.input_school, "field 'mSchoolEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickSchoolButton();
      }
    });
    view = finder.findRequiredView(source, R.id.input_company, "field 'mCompanyEdit'");
    target.mCompanyEdit = finder.castView(view, R.id.input_company, "field 'mCompanyEdit'");
    view = finder.findRequiredView(source, R.id.input_industry, "field 'mIndustryEdit' and method 'clickIndustryButton'");
    target.mIndustryEdit = finder.castView(view, R.id.input_industry, "field 'mIndustryEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickIndustryButton();
      }
    });
    view = finder.findRequiredView(source, R.id.input_money, "field 'mMoneyEdit' and method 'clickMoneyButton'");
    target.mMoneyEdit = finder.castView(view, R.id.input_money, "field 'mMoneyEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickMoneyButton();
      }
    });
    // The radio group and its three buttons get no listener here. The activity attaches its own
    // checked-change listener after binding, and the three button ids are the cases it switches
    // on.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio_student, "field 'mStudentButton'");
    target.mStudentButton = finder.castView(view, R.id.radio_student, "field 'mStudentButton'");
    view = finder.findRequiredView(source, R.id.radio_work, "field 'mWorkButton'");
    target.mWorkButton = finder.castView(view, R.id.radio_work, "field 'mWorkButton'");
    view = finder.findRequiredView(source, R.id.radio_no, "field 'mNoButton'");
    target.mNoButton = finder.castView(view, R.id.radio_no, "field 'mNoButton'");
    // Back and next are bound like the input fields: the field assignment comes first, then a
    // click listener that forwards to the activity's handler.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackButton' and method 'clickBackButton'");
    target.mBackButton = finder.castView(view, R.id.btn_back, "field 'mBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'clickNextButton'");
    target.mNextButton = finder.castView(view, R.id.btn_next, "field 'mNextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickNextButton();
      }
    });
    // These two layouts are the sections the activity shows or hides when the radio selection
    // changes, so both must exist even if one starts hidden.
    view = finder.findRequiredView(source, R.id.work_layout, "field 'mWorkLayout'");
    target.mWorkLayout = finder.castView(view, R.id.work_layout, "field 'mWorkLayout'");
    view = finder.findRequiredView(source, R.id.student_layout, "field 'mStudentLayout'");
    target.mStudentLayout = finder.castView(view, R.id.student_layout, "field 'mStudentLayout'");
    view = finder.findRequiredView(source, R.id.input_education, "field 'mEducationEdit' and method 'clickEducationEdit'");
    target.mEducationEdit = finder.castView(view, R.id.input_education, "field 'mEducationEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickEducationEdit();
      }
    });
  }

  /**
   * unbind only nulls the fields. It does not remove the click listeners set in bind, and any
   * handler that reads a field after this call sees null.
   */
  @Override public void unbind(T target) {
    target.mBirthdayEdit = null;
    target.mHeightEdit = null;
    target.mPickNameEdit = null;
    target.mSexEdit = null;
    target.mSexTendEdit = null;
    target.mMajorEdit = null;
    target.mOfficeEdit = null;
    target.mSchoolEdit = null;
    target.mCompanyEdit = null;
    target.mIndustryEdit = null;
    target.mMoneyEdit = null;
    target.radioGroup = null;
    target.mStudentButton = null;
    target.mWorkButton = null;
    target.mNoButton = null;
    target.mBackButton = null;
    target.mNextButton = null;
    target.mWorkLayout = null;
    target.mStudentLayout = null;
    target.mEducationEdit = null;
  }
}
