/*
 * Turns the result of the reset-password code request into a toast: code 0 success, 1012
 * unregistered account, any other code or a network error a retry prompt.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.start.repo.BaseRepo;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 找回密码验证码请求的结果
 */
class SendCodeSubscriber extends Subscriber<BaseRepo> {
    private final IgnoreActivity activity;

    SendCodeSubscriber(IgnoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseRepo repo) {
        // Only toasts; neither the button nor any flag of IgnoreActivity is touched here.
        if (repo.getCode() == 0) {
            ToastUtil.show(activity, "获取成功");
        } else if (repo.getCode() == 1012) {
            ToastUtil.show(activity, "账号未注册");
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
