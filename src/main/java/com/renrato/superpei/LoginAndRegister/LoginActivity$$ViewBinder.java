/*
 * Wires the views of a LoginActivity layout to its fields and click methods. bind finds each
 * required view by id in the source through the ButterKnife Finder and casts it into the matching
 * field. For clickable views it also installs a DebouncingOnClickListener that calls the target's
 * handler. unbind clears the same twenty fields. bind only works once the layout holding these ids
 * is in place, because findRequiredView raises an error for any id it cannot find.
 */
package com.renrato.superpei.LoginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrato.superpei.R;

/**
 * The binder is generic in T so it also serves subclasses of LoginActivity. It writes the target's
 * package-private fields directly, which works only because it is declared in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; LoginActivity passes itself through
   * ButterKnife.bind(this). The quoted description strings appear only in the error raised when a
   * view is missing or cannot be cast to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup reuses the single view variable. castView converts the view to the declared
    // type of the receiving field, so a layout view of a different class fails here rather than
    // later.
    view = finder.findRequiredView(source, R.id.direct_text, "field 'mDirectText'");
    target.mDirectText = finder.castView(view, R.id.direct_text, "field 'mDirectText'");
    view = finder.findRequiredView(source, R.id.login_text, "field 'mLoginText'");
    target.mLoginText = finder.castView(view, R.id.login_text, "field 'mLoginText'");
    view = finder.findRequiredView(source, R.id.reg_text, "field 'mRegText'");
    target.mRegText = finder.castView(view, R.id.reg_text, "field 'mRegText'");
    view = finder.findRequiredView(source, R.id.other_login, "field 'mOtherLogin'");
    target.mOtherLogin = finder.castView(view, R.id.other_login, "field 'mOtherLogin'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'clickLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.btn_login, "field 'mLoginButton'");
    // DebouncingOnClickListener ignores clicks on any debounced view until its reset runs on the
    // main thread. A fast double tap on the login button therefore sends one request, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is not passed on, because each handler on LoginActivity takes no
          // arguments.
          target.clickLoginButton();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterButton' and method 'clickRegisterButton'");
    target.mRegisterButton = finder.castView(view, R.id.btn_register, "field 'mRegisterButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickRegisterButton();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'mVerifyButton' and method 'clickVerifyButton'");
    target.mVerifyButton = finder.castView(view, R.id.btn_verify, "field 'mVerifyButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickVerifyButton();
        }
      });
    view = finder.findRequiredView(source, R.id.weibo_login, "field 'mWeiboButton' and method 'clickWeiboLogin'");
    target.mWeiboButton = finder.castView(view, R.id.weibo_login, "field 'mWeiboButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWeiboLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.qq_login, "field 'mQqButton' and method 'clickQqLogin'");
    target.mQqButton = finder.castView(view, R.id.qq_login, "field 'mQqButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickQqLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_login, "field 'mWeiXinButton' and method 'clickWexinLogin'");
    target.mWeiXinButton = finder.castView(view, R.id.weixin_login, "field 'mWeiXinButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWexinLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.verify_number, "field 'mVerifyEdit'");
    target.mVerifyEdit = finder.castView(view, R.id.verify_number, "field 'mVerifyEdit'");
    view = finder.findRequiredView(source, R.id.psd_number, "field 'mPsdEdit'");
    target.mPsdEdit = finder.castView(view, R.id.psd_number, "field 'mPsdEdit'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.phone_number, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.linear_verify, "field 'mVerifyLinear'");
    target.mVerifyLinear = finder.castView(view, R.id.linear_verify, "field 'mVerifyLinear'");
    view = finder.findRequiredView(source, R.id.linear_psd, "field 'mPsdLinear'");
    target.mPsdLinear = finder.castView(view, R.id.linear_psd, "field 'mPsdLinear'");
    view = finder.findRequiredView(source, R.id.btn_ignore, "field 'mIgnoreButton' and method 'clickIgnoreButton'");
    target.mIgnoreButton = finder.castView(view, R.id.btn_ignore, "field 'mIgnoreButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickIgnoreButton();
        }
      });
    view = finder.findRequiredView(source, R.id.denglu_sanjiao, "field 'mLoginSanjiao'");
    target.mLoginSanjiao = finder.castView(view, R.id.denglu_sanjiao, "field 'mLoginSanjiao'");
    view = finder.findRequiredView(source, R.id.zhuce_sanjiao, "field 'mRegisterSanjiao'");
    target.mRegisterSanjiao = finder.castView(view, R.id.zhuce_sanjiao, "field 'mRegisterSanjiao'");
    // The two tab layouts are clickable too. Their handlers switch the same screen between
    // register mode and login mode.
    view = finder.findRequiredView(source, R.id.register_layout, "field 'mRegisterLayout' and method 'clickRegisterLayout'");
    target.mRegisterLayout = finder.castView(view, R.id.register_layout, "field 'mRegisterLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickRegisterLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout' and method 'clickLoginLayout'");
    target.mLoginLayout = finder.castView(view, R.id.login_layout, "field 'mLoginLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickLoginLayout();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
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
