/*
 * Ends the registration chain: dismisses the loading dialog, then on code 0 reuses
 * LoginSuccessCallback.saveAndLogin before opening MainActivity; other codes and errors show
 * toasts.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 注册结果：成功则保存用户、登录环信并进入主界面
 */
class RegisterSubscriber extends Subscriber<UserRepo> {
    private final RegisterActivity activity;

    RegisterSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserRepo repo) {
        activity.loadingDialog.dismiss();
        if (repo.getCode() == 0) {
            // The same helper as password login, so both paths store the user and sign into chat
            // the same way.
            LoginSuccessCallback.saveAndLogin(repo.getData().getUser());
            ToastUtil.show(activity, "注册成功");
            activity.skipActivity(MainActivity.class);
        } else if (repo.getCode() == 1003) {
            ToastUtil.show(activity, "账号已经被注册");
        } else {
            ToastUtil.show(activity, "注册失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions thrown by earlier stages, such as a failed code check, arrive here with the
        // generic failure toast.
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, "注册失败");
    }

    @Override
    public void onCompleted() {
    }
}
