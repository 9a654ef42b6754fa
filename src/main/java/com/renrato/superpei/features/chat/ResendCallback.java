/*
 * EaseMob callback for a resent message. When sending ends, whether it succeeds or fails, it
 * redraws that message's row on the UI thread. Progress reports are ignored.
 */
package com.renrato.superpei.features.chat;

import com.easemob.EMCallBack;
import com.renrato.superpei.event.ResendMessageEvent;

/**
 * 重发结果回来后刷新该条消息的状态
 */
class ResendCallback implements EMCallBack {

    private final ChatActivity activity;
    private final ResendMessageEvent event;

    ResendCallback(ChatActivity activity, ResendMessageEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSuccess() {
        refresh();
    }

    @Override
    public void onError(int code, String error) {
        refresh();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    private void refresh() {
        // The adapter is only touched from the UI thread, so the redraw is posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The row is found by the message object at callback time rather than by a saved
                // index, so it tracks the message even if rows moved meanwhile.
                activity.chatAdapter.notifyItemChanged(activity.messages.indexOf(event.message));
            }
        });
    }
}
