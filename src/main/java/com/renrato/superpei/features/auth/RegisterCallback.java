/*
 * After the phone-verification response, code 0 starts RegisterActivity with everything it needs
 * to submit later; code 1001 and every other code show toasts, and network errors another.
 */
package com.renrato.superpei.features.auth;

import android.content.Intent;

import com.renrato.superpei.features.auth.repo.TokenRepo;
import com.renrato.superpei.util.PasswordEncoder;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 手机验证通过后进入注册资料页，带上手机号、密码、登录方式和注册凭证
 */
class RegisterCallback extends Subscriber<TokenRepo> {
    private final AuthMainActivity activity;

    RegisterCallback(AuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(TokenRepo repo) {
        if (repo.getCode() == 0) {
            Intent intent = new Intent(activity, RegisterActivity.class);
            // These extra keys must match the names RegisterResponseFunction reads back from the
            // intent.
            intent.putExtra("userPhone", activity.mPhoneEdit.getText().toString());
            // The password goes through PasswordEncoder here, so the next screen only receives the
            // encoded form.
            intent.putExtra("userPassword", PasswordEncoder.encode(activity.mPsdEdit.getText().toString()));
            intent.putExtra("loginType", activity.loginType);
            intent.putExtra("openId", activity.openId);
            intent.putExtra("userToken", repo.getData().getUserToken());
            activity.startActivity(intent);
        } else if (repo.getCode() == 1001) {
            ToastUtil.show(activity, "账号已经被注册");
        } else {
            ToastUtil.show(activity, "验证码错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "请检查网络");
    }

    @Override
    public void onCompleted() {
    }
}
