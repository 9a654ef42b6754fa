/*
 * Turns the result of the registration code request into a toast: code 0 success, 1003 existing
 * account, any other code or a network error a retry prompt.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.start.repo.BaseRepo;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 注册验证码请求的结果
 */
class VerifyCodeCallback extends Subscriber<BaseRepo> {
    private final AuthMainActivity activity;

    VerifyCodeCallback(AuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseRepo repo) {
        if (repo.getCode() == 0) {
            ToastUtil.show(activity, "获取成功");
        } else if (repo.getCode() == 1003) {
            ToastUtil.show(activity, "账号已经被注册");
        } else {
            ToastUtil.show(activity, "获取失败，请重新获取");
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.show(activity, "获取失败，请重新获取");
    }

    @Override
    public void onCompleted() {
    }
}
