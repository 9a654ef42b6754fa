/*
 * Connects AuthActivity's fields to the views of its inflated layout. bind looks up each id in the
 * source, casts it into the matching field and gives the three buttons a click listener built from
 * this binder and the target; unbind clears the same four fields. AuthActivity runs bind through
 * ButterKnife.bind after setContentView, and unbind in onDestroy.
 */
package com.renrato.superpei.features.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

public class AuthActivity$$ViewBinder<T extends AuthActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the text names the
        // field and method for that error message.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mButtonLogin' and method 'clickLogin'");
        target.mButtonLogin = finder.castView(view, R.id.btn_login, "field 'mButtonLogin'");
        view.setOnClickListener(new ClickLoginListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mButtonRegister' and method 'clickRegister'");
        target.mButtonRegister = finder.castView(view, R.id.btn_register, "field 'mButtonRegister'");
        view.setOnClickListener(new ClickRegisterListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_at_will, "field 'mButtonAtWill' and method 'clickAtWill'");
        target.mButtonAtWill = finder.castView(view, R.id.btn_at_will, "field 'mButtonAtWill'");
        view.setOnClickListener(new ClickAtWillListener(this, target));
        view = finder.findRequiredView(source, R.id.auth_layout, "field 'mMainLayout'");
        target.mMainLayout = finder.castView(view, R.id.auth_layout, "field 'mMainLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed activity stop holding its views.
        target.mButtonLogin = null;
        target.mButtonRegister = null;
        target.mButtonAtWill = null;
        target.mMainLayout = null;
    }
}
