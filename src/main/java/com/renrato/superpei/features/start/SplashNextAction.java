/*
 * Runs on a Long tick to leave the splash screen. A logged-in user goes to the main screen and
 * anyone else to the auth screen, and then the splash activity is finished so it does not stay on
 * the back stack.
 */
package com.renrato.superpei.features.start;

import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.auth.AuthActivity;
import com.renrato.superpei.features.main.MainActivity;

import rx.functions.Action1;

/**
 * 启动页结束：已登录进入主界面，否则进入登录注册入口
 */
class SplashNextAction implements Action1<Long> {
    private final SplashActivity activity;

    SplashNextAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long aLong) {
        activity.skipActivity(UserAction.isLogin() ? MainActivity.class : AuthActivity.class);
        activity.finish();
    }
}
