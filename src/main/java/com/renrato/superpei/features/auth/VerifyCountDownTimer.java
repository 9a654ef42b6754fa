/*
 * Counts down AuthMainActivity's verify button; when the timer ends the button text and background
 * are restored and verifyPending goes false.
 */
package com.renrato.superpei.features.auth;

import android.os.CountDownTimer;

import com.renrato.superpei.R;

/**
 * 注册验证码倒计时：按钮显示剩余秒数，结束后恢复按钮并允许再次获取
 */
class VerifyCountDownTimer extends CountDownTimer {
    private final AuthMainActivity activity;

    VerifyCountDownTimer(AuthMainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 30500 ms left shows "30s".
        activity.mVerifyButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.mVerifyButton.setText("获取验证码");
        activity.mVerifyButton.setBackgroundResource(R.drawable.lr_verify_button);
        // This flag is the only activity state the timer changes besides the button.
        activity.verifyPending = false;
    }
}
