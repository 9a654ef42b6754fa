/*
 * Routes a login response by its code to navigation, a mode switch on AuthMainActivity, or a
 * toast; transport errors get a separate network toast.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 登录结果：成功进入主界面；第三方账号未注册(1012)时转为验证手机；其他失败提示
 */
class LoginResultSubscriber extends Subscriber<UserRepo> {
    private final AuthMainActivity activity;

    LoginResultSubscriber(AuthMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UserRepo repo) {
        if (repo.getCode() == 0) {
            ToastUtil.show(activity, "登陆成功");
            activity.skipActivity(MainActivity.class);
        } else if (repo.getCode() == 1012 && activity.loginType != 0) {
            activity.resetToVerifyMode();
        } else {
            ToastUtil.show(activity, "账号或者密码错误");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only failures raised in the stream reach here; server error codes arrive in onNext.
        ToastUtil.show(activity, "请检查网络");
    }

    @Override
    public void onCompleted() {
    }
}
