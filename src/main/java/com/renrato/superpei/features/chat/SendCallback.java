/*
 * EaseMob callback for an outgoing message. When sending succeeds or fails, it redraws the row at
 * a fixed adapter position on the UI thread, and progress is ignored.
 */
package com.renrato.superpei.features.chat;

import com.easemob.EMCallBack;

/**
 * 发送结果回来后刷新该条消息的状态（进度/失败）
 */
class SendCallback implements EMCallBack {

    private final ChatActivity activity;
    /**
     * Position of the row when sending started; the redraw targets this position, not the message
     * itself.
     */
    private final int index;

    SendCallback(ChatActivity activity, int index) {
        this.activity = activity;
        this.index = index;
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
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted through runOnUiThread because adapter notifications belong on the main
                // thread.
                activity.chatAdapter.notifyItemChanged(index);
            }
        });
    }
}
