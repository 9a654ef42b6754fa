package com.renrato.superpei.features.invite;

import android.view.View;

/**
 * 取消自己发起的约见：输入取消理由后提交
 */
class CancelApplyClickListener implements View.OnClickListener {

    private final InviteStatusActivity activity;

    CancelApplyClickListener(InviteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AcceptClickListener.ask(activity, "取消理由", "cancel");
    }
}
