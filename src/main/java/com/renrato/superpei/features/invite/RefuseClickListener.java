/*
 * Asks for a refusal reason through AcceptClickListener.ask, which submits it as "refuse".
 */
package com.renrato.superpei.features.invite;

import android.view.View;

/**
 * 拒绝约见：输入拒绝理由后提交
 */
class RefuseClickListener implements View.OnClickListener {

    private final InviteStatusActivity activity;

    RefuseClickListener(InviteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AcceptClickListener.ask(activity, "拒绝理由", "refuse");
    }
}
