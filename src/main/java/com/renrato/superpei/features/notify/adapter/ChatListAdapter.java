/*
 * Binds a list of chat records, shared with the owner, to rows of the common item layout, filling
 * avatar, nickname, info line and last message. Holders are created once and rebound as rows
 * recycle, so each bind replaces both content and click handler. Tapping a row packs the chat
 * partner's details into an intent and opens the chat screen.
 */
package com.renrato.superpei.features.notify.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.database.Chat;
import com.renrato.superpei.features.chat.ChatActivity;
import com.renrato.superpei.util.ChatNavigator;

import java.util.ArrayList;

/**
 * 会话列表：头像、昵称、资料、最后一条消息；点按进入聊天
 */
public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so the owner has
     * to notify the adapter after changing it.
     */
    private ArrayList<Chat> chats;
    private Activity activity;

    public ChatListAdapter(ArrayList<Chat> chats, Activity activity) {
        this.chats = chats;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_main_list, parent, false);
        row.findViewById(R.id.chat_button).setVisibility(View.GONE);
        row.findViewById(R.id.invite_button).setVisibility(View.GONE);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views are
        // looked up again on each bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Chat chat = chats.get(position);
        View row = holder.itemView;
        ((SimpleDraweeView) row.findViewById(R.id.avatar_101)).setImageURI(Uri.parse(chat.getAvatar()));
        ((TextView) row.findViewById(R.id.nickname)).setText(chat.getNickname());
        ((TextView) row.findViewById(R.id.info)).setText(chat.getInfo());
        ((TextView) row.findViewById(R.id.message)).setText(chat.getBody());
        // A fresh listener on every bind stops a recycled row from opening the chat of the record
        // it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChatActivity.class);
                // Avatar, getYou's value, nickname, info, auth value and user id are stored on the
                // intent for ChatActivity to read.
                ChatNavigator.saveChatUser(intent, chat.getAvatar(), chat.getYou(), chat.getNickname(),
                        chat.getInfo(), chat.getAuth(), chat.getUserId());
                activity.startActivity(intent);
            }
        });
    }
}
