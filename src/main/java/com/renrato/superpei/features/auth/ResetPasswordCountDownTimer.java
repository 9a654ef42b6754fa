/*
 * Drives IgnoreActivity's verify button during the cooldown: each tick shows the seconds left, and
 * finishing restores the button and clears sendingCode.
 */
package com.renrato.superpei.features.auth;

import android.os.CountDownTimer;

import com.renrato.superpei.R;

/**
 * 找回密码验证码倒计时：结束后恢复按钮并允许再次获取
 */
class ResetPasswordCountDownTimer extends CountDownTimer {
    private final IgnoreActivity activity;

    ResetPasswordCountDownTimer(IgnoreActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows "59s".
        activity.mVerifyButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.mVerifyButton.setText("获取验证码");
        activity.mVerifyButton.setBackgroundResource(R.drawable.lr_verify_button);
        // This flag is the only activity state the timer changes besides the button.
        activity.sendingCode = false;
    }
}
