/*
 * Connects a UserAuthFragment to its inflated layout. bind looks up nineteen views by resource id,
 * casts each to its field's type and stores it on the fragment, and attaches click listeners to
 * the identity, company and education rows. unbind sets those same fields back to null, so any
 * later use of a field sees null. bind has to run after the layout exists and before the fragment
 * reads any of these fields.
 */
package com.renrato.superpei.features.person;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

/**
 * Typed on T extending UserAuthFragment so it can write the fragment's package-private fields
 * directly.
 */
public class UserAuthFragment$$ViewBinder<T extends UserAuthFragment> implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids makes ButterKnife
     * throw with the quoted field description rather than leave a null field. castView then casts
     * the found View to the type the field declares.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mImgIden = finder.castView(finder.findRequiredView(source, R.id.img_identity, "field 'mImgIden'"), R.id.img_identity, "field 'mImgIden'");
        target.mImgCom = finder.castView(finder.findRequiredView(source, R.id.img_company, "field 'mImgCom'"), R.id.img_company, "field 'mImgCom'");
        target.mImgEdu = finder.castView(finder.findRequiredView(source, R.id.img_edu, "field 'mImgEdu'"), R.id.img_edu, "field 'mImgEdu'");
        target.mTriIden = finder.castView(finder.findRequiredView(source, R.id.triangle_iden, "field 'mTriIden'"), R.id.triangle_iden, "field 'mTriIden'");
        target.mTriCom = finder.castView(finder.findRequiredView(source, R.id.triangle_com, "field 'mTriCom'"), R.id.triangle_com, "field 'mTriCom'");
        target.mTriEdu = finder.castView(finder.findRequiredView(source, R.id.triangle_edu, "field 'mTriEdu'"), R.id.triangle_edu, "field 'mTriEdu'");
        target.mAuthText = finder.castView(finder.findRequiredView(source, R.id.auth_text, "field 'mAuthText'"), R.id.auth_text, "field 'mAuthText'");
        target.mAuthPrompt = finder.castView(finder.findRequiredView(source, R.id.auth_prompt, "field 'mAuthPrompt'"), R.id.auth_prompt, "field 'mAuthPrompt'");
        target.mLeftCard = finder.castView(finder.findRequiredView(source, R.id.auth_card_left, "field 'mLeftCard'"), R.id.auth_card_left, "field 'mLeftCard'");
        target.mRightCard = finder.castView(finder.findRequiredView(source, R.id.auth_card_right, "field 'mRightCard'"), R.id.auth_card_right, "field 'mRightCard'");
        // The three row layouts need both a field and a click handler. The found View is kept in a
        // local, cast into the field, and then given its listener. The description names both
        // bindings, so a failure message points at each one.
        View view = finder.findRequiredView(source, R.id.identity_layout, "field 'mIdenLayout' and method 'clickIdenLayout'");
        target.mIdenLayout = finder.castView(view, R.id.identity_layout, "field 'mIdenLayout'");
        // The listener is built from this binder and the target fragment. The same steps repeat
        // for the company and education rows below.
        view.setOnClickListener(new IdentityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.company_layout, "field 'mCompanyLayout' and method 'clickCompanyLayout'");
        target.mCompanyLayout = finder.castView(view, R.id.company_layout, "field 'mCompanyLayout'");
        view.setOnClickListener(new CompanyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.education_layout, "field 'mEduLayout' and method 'clickEduLayout'");
        target.mEduLayout = finder.castView(view, R.id.education_layout, "field 'mEduLayout'");
        view.setOnClickListener(new EduClickListener(this, target));
        target.mSelectLayout = finder.castView(finder.findRequiredView(source, R.id.layout_select, "field 'mSelectLayout'"), R.id.layout_select, "field 'mSelectLayout'");
        target.mStatusLayout = finder.castView(finder.findRequiredView(source, R.id.auth_status, "field 'mStatusLayout'"), R.id.auth_status, "field 'mStatusLayout'");
        target.mOkButton = finder.castView(finder.findRequiredView(source, R.id.ok_button, "field 'mOkButton'"), R.id.ok_button, "field 'mOkButton'");
        target.mStatusOneText = finder.castView(finder.findRequiredView(source, R.id.status_one_text, "field 'mStatusOneText'"), R.id.status_one_text, "field 'mStatusOneText'");
        target.mStatusTwoText = finder.castView(finder.findRequiredView(source, R.id.status_two_text, "field 'mStatusTwoText'"), R.id.status_two_text, "field 'mStatusTwoText'");
        target.mAuthStatusImg = finder.castView(finder.findRequiredView(source, R.id.auth_status_img, "field 'mAuthStatusImg'"), R.id.auth_status_img, "field 'mAuthStatusImg'");
    }

    /**
     * Nulls exactly the nineteen fields that bind assigned. Listeners set in bind stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mImgIden = null;
        target.mImgCom = null;
        target.mImgEdu = null;
        target.mTriIden = null;
        target.mTriCom = null;
        target.mTriEdu = null;
        target.mAuthText = null;
        target.mAuthPrompt = null;
        target.mLeftCard = null;
        target.mRightCard = null;
        target.mIdenLayout = null;
        target.mCompanyLayout = null;
        target.mEduLayout = null;
        target.mSelectLayout = null;
        target.mStatusLayout = null;
        target.mOkButton = null;
        target.mStatusOneText = null;
        target.mStatusTwoText = null;
        target.mAuthStatusImg = null;
    }
}
