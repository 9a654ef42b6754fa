/*
 * Asks for a cancel reason through AcceptClickListener.ask, which submits it with the action
 * "cancel".
 */
package com.renrato.superpei.features.invite;

import android.view.View;

/**
 * 取消约见（自己发起的或已同意的）：输入取消理由后提交
 */
class CancelClickListener implements View.OnClickListener {

    private final InviteStatusActivity activity;

    CancelClickListener(InviteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AcceptClickListener.ask(activity, "取消理由", "cancel");
    }
}
