/*
 * Tap handler for a failed message's error icon. It swaps the icon for the row's progress spinner
 * at once, then posts a ResendMessageEvent carrying the recipient and the message. The resend
 * itself is left to whichever subscriber receives the event.
 */
package com.renrato.superpei.features.chat.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.renrato.superpei.event.ResendMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 点发送失败图标：显示进度并请求聊天界面重发
 */
class ResendClickListener implements View.OnClickListener {

    private final ChatAdapter.ViewHolder holder;
    private final EMMessage message;

    ResendClickListener(ChatAdapter adapter, ChatAdapter.ViewHolder holder, EMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.sendError.setVisibility(View.GONE);
        holder.sendProgress.setVisibility(View.VISIBLE);
        // The recipient is taken from the message itself, so the event needs no other chat state.
        EventBus.getDefault().post(new ResendMessageEvent(message.getTo(), message));
    }
}
