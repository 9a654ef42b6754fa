/*
 * Binds RegisterActivity's view fields from a view source and wires up its click handlers. bind
 * looks up each view by its integer id with findRequiredView, casts it with castView, and stores
 * it in the matching target field. For the twelve clickable views, the same lookup also gets a
 * DebouncingOnClickListener that calls the target's click method. unbind sets every field that
 * bind assigned back to null. bind must run before the target reads any of these fields, and after
 * unbind they are all null again.
 */
package com.renrato.superpei.features.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed on T, so one binder serves RegisterActivity and any subclass, and reaches its
 * package-visible fields directly.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
    /**
     * Each field is set on its own, so the lookup order does not matter. A missing view, or a view
     * of the wrong class, makes findRequiredView or castView fail with an error that quotes the
     * description string, which stops binding at that view.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mNicknameEdit = (EditText) finder.castView(finder.findRequiredView(source, 2131689755, "field \'mNicknameEdit\'"), 2131689755, "field \'mNicknameEdit\'");
        // One lookup feeds both the field and the listener, which is why the description names the
        // field and the method together.
        View view = finder.findRequiredView(source, 2131689756, "field \'mBirthdayEdit\' and method \'clickBirthday\'");
        target.mBirthdayEdit = (TextView) finder.castView(view, 2131689756, "field \'mBirthdayEdit\'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap calls clickBirthday only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBirthday();
            }
        });
        target.mHeightEdit = (EditText) finder.castView(finder.findRequiredView(source, 2131689757, "field \'mHeightEdit\'"), 2131689757, "field \'mHeightEdit\'");
        // The local view variable is reused for every view that needs both a field and a listener.
        // Each listener captures target, not view, so reassigning it does not change an earlier
        // listener.
        view = finder.findRequiredView(source, 2131689758, "field \'mSexEdit\' and method \'clickSex\'");
        target.mSexEdit = (TextView) finder.castView(view, 2131689758, "field \'mSexEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSex();
            }
        });
        // The same field-plus-listener pattern repeats for the remaining picker fields. The click
        // only starts the picking; the text is written later by the activity.
        view = finder.findRequiredView(source, 2131689773, "field \'mMajorEdit\' and method \'clickMajor\'");
        target.mMajorEdit = (TextView) finder.castView(view, 2131689773, "field \'mMajorEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMajor();
            }
        });
        view = finder.findRequiredView(source, 2131689769, "field \'mPositionEdit\' and method \'clickPosition\'");
        target.mPositionEdit = (TextView) finder.castView(view, 2131689769, "field \'mPositionEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPosition();
            }
        });
        view = finder.findRequiredView(source, 2131689772, "field \'mSchoolEdit\' and method \'clickSchool\'");
        target.mSchoolEdit = (TextView) finder.castView(view, 2131689772, "field \'mSchoolEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSchool();
            }
        });
        // Typed inputs such as this one get a field but no listener, because entering text needs
        // no click handler.
        target.mCompanyEdit = (EditText) finder.castView(finder.findRequiredView(source, 2131689767, "field \'mCompanyEdit\'"), 2131689767, "field \'mCompanyEdit\'");
        view = finder.findRequiredView(source, 2131689768, "field \'mIndustryEdit\' and method \'clickIndustry\'");
        target.mIndustryEdit = (TextView) finder.castView(view, 2131689768, "field \'mIndustryEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIndustry();
            }
        });
        view = finder.findRequiredView(source, 2131689770, "field \'mMoneyEdit\' and method \'clickMoney\'");
        target.mMoneyEdit = (TextView) finder.castView(view, 2131689770, "field \'mMoneyEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMoney();
            }
        });
        view = finder.findRequiredView(source, 2131689774, "field \'mEduEdit\' and method \'clickEdu\'");
        target.mEduEdit = (TextView) finder.castView(view, 2131689774, "field \'mEduEdit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEdu();
            }
        });
        // The radio group and its three buttons get no listener here. RegisterActivity attaches
        // its own checked-change listener in onCreate, after this bind has run.
        target.radioGroup = (RadioGroup) finder.castView(finder.findRequiredView(source, 2131689762, "field \'radioGroup\'"), 2131689762, "field \'radioGroup\'");
        target.mStudentButton = (RadioButton) finder.castView(finder.findRequiredView(source, 2131689764, "field \'mStudentButton\'"), 2131689764, "field \'mStudentButton\'");
        target.mWorkButton = (RadioButton) finder.castView(finder.findRequiredView(source, 2131689763, "field \'mWorkButton\'"), 2131689763, "field \'mWorkButton\'");
        target.mNoButton = (RadioButton) finder.castView(finder.findRequiredView(source, 2131689765, "field \'mNoButton\'"), 2131689765, "field \'mNoButton\'");
        view = finder.findRequiredView(source, 2131689647, "field \'mBackButton\' and method \'clickBack\'");
        target.mBackButton = (ImageView) finder.castView(view, 2131689647, "field \'mBackButton\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        // The next button's handler runs the whole form check and, if every check passes, starts
        // the sign-up request.
        view = finder.findRequiredView(source, 2131689648, "field \'mNextButton\' and method \'clickNext\'");
        target.mNextButton = (TextView) finder.castView(view, 2131689648, "field \'mNextButton\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNext();
            }
        });
        // These two layouts get no listener; the activity toggles their visibility from the radio
        // group.
        target.mWorkLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, 2131689766, "field \'mWorkLayout\'"), 2131689766, "field \'mWorkLayout\'");
        target.mStudentLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, 2131689771, "field \'mStudentLayout\'"), 2131689771, "field \'mStudentLayout\'");
        // The click target is the whole avatar row, while the image view inside it is bound below
        // without a listener.
        view = finder.findRequiredView(source, 2131689753, "field \'mAvatarLayout\' and method \'clickAvatar\'");
        target.mAvatarLayout = (LinearLayout) finder.castView(view, 2131689753, "field \'mAvatarLayout\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAvatar();
            }
        });
        target.mAvatar = (SimpleDraweeView) finder.castView(finder.findRequiredView(source, 2131689754, "field \'mAvatar\'"), 2131689754, "field \'mAvatar\'");
        view = finder.findRequiredView(source, 2131689761, "field \'mSexTrend\' and method \'clickSexTrend\'");
        target.mSexTrend = (TextView) finder.castView(view, 2131689761, "field \'mSexTrend\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSexTrend();
            }
        });
        // The last two inputs are bound as plain fields with no click handling.
        target.mFriendReq = (EditText) finder.castView(finder.findRequiredView(source, 2131689759, "field \'mFriendReq\'"), 2131689759, "field \'mFriendReq\'");
        target.mInviteCode = (EditText) finder.castView(finder.findRequiredView(source, 2131689760, "field \'mInviteCode\'"), 2131689760, "field \'mInviteCode\'");
    }

    /**
     * Nulls the same twenty-four fields that bind assigned, in the order they are declared in the
     * activity, so the activity no longer holds its views.
     */
    @Override
    public void unbind(T target) {
        target.mNicknameEdit = null;
        target.mBirthdayEdit = null;
        target.mHeightEdit = null;
        target.mSexEdit = null;
        target.mMajorEdit = null;
        target.mPositionEdit = null;
        target.mSchoolEdit = null;
        target.mCompanyEdit = null;
        target.mIndustryEdit = null;
        target.mMoneyEdit = null;
        target.mEduEdit = null;
        target.radioGroup = null;
        target.mStudentButton = null;
        target.mWorkButton = null;
        target.mNoButton = null;
        target.mBackButton = null;
        target.mNextButton = null;
        target.mWorkLayout = null;
        target.mStudentLayout = null;
        target.mAvatarLayout = null;
        target.mAvatar = null;
        target.mSexTrend = null;
        target.mFriendReq = null;
        target.mInviteCode = null;
    }
}
