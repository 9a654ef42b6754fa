/*
 * Asks for an invite review through AcceptClickListener.ask, which submits it as a "comment".
 */
package com.renrato.superpei.features.invite;

import android.view.View;

/**
 * 约见完成后评价：输入约见评价后提交
 */
class CommentClickListener implements View.OnClickListener {

    private final InviteStatusActivity activity;

    CommentClickListener(InviteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AcceptClickListener.ask(activity, "约见评价", "comment");
    }
}
