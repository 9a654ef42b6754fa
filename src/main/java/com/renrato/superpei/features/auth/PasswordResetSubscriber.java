/*
 * Handles the password-reset response on IgnoreActivity: onNext and onError both dismiss the
 * loading dialog first, then the code picks the success path or one of three toasts.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.repo.IgnoreRepo;
import com.renrato.superpei.features.main.MainActivity;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 修改密码的结果：成功后关闭（ifGoTo 时进入主界面）
 */
class PasswordResetSubscriber extends Subscriber<IgnoreRepo> {
    private final IgnoreActivity activity;

    PasswordResetSubscriber(IgnoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(IgnoreRepo repo) {
        activity.loadingDialog.dismiss();
        if (repo.getCode() == 0) {
            ToastUtil.show(activity, "修改成功");
            // goToAfter also calls skipActivity(MainActivity.class); finish() runs either way, so
            // a successful reset always closes this screen.
            if (activity.goToAfter) {
                activity.skipActivity(MainActivity.class);
            }
            activity.finish();
        } else if (repo.getCode() == 1013) {
            ToastUtil.show(activity, "验证码不正确");
        } else if (repo.getCode() == 1012) {
            ToastUtil.show(activity, "账号未注册");
        } else {
            ToastUtil.show(activity, "修改失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, "请检查网络");
    }

    @Override
    public void onCompleted() {
    }
}
