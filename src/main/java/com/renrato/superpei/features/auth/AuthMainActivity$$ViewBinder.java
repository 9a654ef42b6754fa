/*
 * Binds the twenty views of AuthMainActivity's layout to its fields and attaches click listeners
 * to nine of them, each built from this binder and the target. bind walks the ids in a fixed
 * order, reusing one local view variable, and unbind clears every field it set. AuthMainActivity
 * calls bind right after setContentView and before choosing a tab, because clickLoginLayout and
 * clickRegisterLayout touch these fields.
 */
package com.renrato.superpei.features.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrato.superpei.R;

public class AuthMainActivity$$ViewBinder<T extends AuthMainActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Header, tab labels and third-party row carry no listener; the activity's tab methods
        // only show, hide, dim or retitle them.
        view = finder.findRequiredView(source, R.id.direct_text, "field 'mDirectText'");
        target.mDirectText = finder.castView(view, R.id.direct_text, "field 'mDirectText'");
        view = finder.findRequiredView(source, R.id.login_text, "field 'mLoginText'");
        target.mLoginText = finder.castView(view, R.id.login_text, "field 'mLoginText'");
        view = finder.findRequiredView(source, R.id.reg_text, "field 'mRegText'");
        target.mRegText = finder.castView(view, R.id.reg_text, "field 'mRegText'");
        view = finder.findRequiredView(source, R.id.other_login, "field 'mOtherLogin'");
        target.mOtherLogin = finder.castView(view, R.id.other_login, "field 'mOtherLogin'");
        // Each findRequiredView fails when its id is missing from the layout, and the text names
        // the field and method used in that error.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'clickLoginButton'");
        target.mLoginButton = finder.castView(view, R.id.btn_login, "field 'mLoginButton'");
        view.setOnClickListener(new LoginButtonListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterButton' and method 'clickRegisterButton'");
        target.mRegisterButton = finder.castView(view, R.id.btn_register, "field 'mRegisterButton'");
        view.setOnClickListener(new RegisterButtonListener(this, target));
        // btn_V triggers the verification-code request, and clickVerifyButton swaps its background
        // when a request starts.
        view = finder.findRequiredView(source, R.id.btn_V, "field 'mVerifyButton' and method 'clickVerifyButton'");
        target.mVerifyButton = finder.castView(view, R.id.btn_V, "field 'mVerifyButton'");
        view.setOnClickListener(new VerifyButtonListener(this, target));
        // The three third-party buttons each start the same login activity with a different
        // loginType value.
        view = finder.findRequiredView(source, R.id.btn_wb, "field 'mWeiboButton' and method 'clickWeiboLogin'");
        target.mWeiboButton = finder.castView(view, R.id.btn_wb, "field 'mWeiboButton'");
        view.setOnClickListener(new WeiboLoginListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_qq, "field 'mQqButton' and method 'clickQQLogin'");
        target.mQqButton = finder.castView(view, R.id.btn_qq, "field 'mQqButton'");
        view.setOnClickListener(new QqLoginListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_wx, "field 'mWeiXinButton' and method 'clickWeixinLogin'");
        target.mWeiXinButton = finder.castView(view, R.id.btn_wx, "field 'mWeiXinButton'");
        view.setOnClickListener(new WeixinLoginListener(this, target));
        // Input fields read by the validation in clickLoginButton, clickRegisterButton and
        // clickVerifyButton.
        view = finder.findRequiredView(source, R.id.input_verify, "field 'mVerifyEdit'");
        target.mVerifyEdit = finder.castView(view, R.id.input_verify, "field 'mVerifyEdit'");
        view = finder.findRequiredView(source, R.id.input_password, "field 'mPsdEdit'");
        target.mPsdEdit = finder.castView(view, R.id.input_password, "field 'mPsdEdit'");
        view = finder.findRequiredView(source, R.id.input_phone, "field 'mPhoneEdit'");
        target.mPhoneEdit = finder.castView(view, R.id.input_phone, "field 'mPhoneEdit'");
        // verify_layout is shown only in register mode; password_layout has no listener and the
        // activity's code never toggles it.
        view = finder.findRequiredView(source, R.id.verify_layout, "field 'mVerifyLinear'");
        target.mVerifyLinear = finder.castView(view, R.id.verify_layout, "field 'mVerifyLinear'");
        view = finder.findRequiredView(source, R.id.password_layout, "field 'mPsdLinear'");
        target.mPsdLinear = finder.castView(view, R.id.password_layout, "field 'mPsdLinear'");
        // ignore is visible only in login mode and opens IgnoreActivity.
        view = finder.findRequiredView(source, R.id.ignore, "field 'mIgnoreButton' and method 'clickIgnoreButton'");
        target.mIgnoreButton = finder.castView(view, R.id.ignore, "field 'mIgnoreButton'");
        view.setOnClickListener(new IgnoreButtonListener(this, target));
        // mLoginSanjiao and mRegisterSanjiao mark the active tab; the inactive one is set
        // INVISIBLE rather than GONE, so it keeps its space in the row.
        view = finder.findRequiredView(source, R.id.sanjiao_login, "field 'mLoginSanjiao'");
        target.mLoginSanjiao = finder.castView(view, R.id.sanjiao_login, "field 'mLoginSanjiao'");
        view = finder.findRequiredView(source, R.id.sanjiao_register, "field 'mRegisterSanjiao'");
        target.mRegisterSanjiao = finder.castView(view, R.id.sanjiao_register, "field 'mRegisterSanjiao'");
        // The two tab areas are clickable as a whole and switch modes through clickRegisterLayout
        // and clickLoginLayout.
        view = finder.findRequiredView(source, R.id.register_layout, "field 'mRegisterLayout' and method 'clickRegisterLayout'");
        target.mRegisterLayout = finder.castView(view, R.id.register_layout, "field 'mRegisterLayout'");
        view.setOnClickListener(new RegisterLayoutListener(this, target));
        view = finder.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout' and method 'clickLoginLayout'");
        target.mLoginLayout = finder.castView(view, R.id.login_layout, "field 'mLoginLayout'");
        view.setOnClickListener(new LoginLayoutListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields in onDestroy stops the destroyed activity from keeping references to
        // its views.
        target.mDirectText = null;
        target.mLoginText = null;
        target.mRegText = null;
        target.mOtherLogin = null;
        target.mLoginButton = null;
        target.mRegisterButton = null;
        target.mVerifyButton = null;
        target.mWeiboButton = null;
        target.mQqButton = null;
        target.mWeiXinButton = null;
        target.mVerifyEdit = null;
        target.mPsdEdit = null;
        target.mPhoneEdit = null;
        target.mVerifyLinear = null;
        target.mPsdLinear = null;
        target.mIgnoreButton = null;
        target.mLoginSanjiao = null;
        target.mRegisterSanjiao = null;
        target.mRegisterLayout = null;
        target.mLoginLayout = null;
    }
}
