/*
 * Feeds a RecyclerView from a list of chat messages, giving sent and received messages separate
 * row layouts. getItemViewType returns 1 for sent messages and 0 for all others, and
 * onCreateViewHolder picks the layout from that value, so the two must agree. onBindViewHolder
 * fills each recycled row with avatar, send status, image or text body and a timestamp, and reads
 * the message before it to decide whether the time is shown. The list is held by reference, so a
 * change to it needs the usual adapter notify calls.
 */
package com.renrato.superpei.features.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.renrato.superpei.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder>{
    private ArrayList<EMMessage> messages;
    Context context;
    /**
     * Keeps the caller's list itself rather than a copy, so later adds or removes by the caller
     * show up in getItemCount.
     */
    public ChatAdapter(ArrayList<EMMessage> messages,Context context){
        this.messages = messages;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).direct == EMMessage.Direct.SEND?1:0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final EMMessage message = messages.get(position);
        holder.avatar.setImageURI(Uri.parse(message.getStringAttribute("avatar", "res:///" + R.mipmap.default_avatar)));

        // Rows are recycled, so each of these three statuses sets both indicators. It shows
        // progress while sending, the error icon on failure, and neither on success.
        if (message.status == EMMessage.Status.INPROGRESS){
            holder.sendProgress.setVisibility(View.VISIBLE);
            holder.sendError.setVisibility(View.GONE);
        }
        if (message.status == EMMessage.Status.FAIL){
            holder.sendProgress.setVisibility(View.GONE);
            holder.sendError.setVisibility(View.VISIBLE);
        }
        if (message.status == EMMessage.Status.SUCCESS){
            holder.sendProgress.setVisibility(View.GONE);
            holder.sendError.setVisibility(View.GONE);
        }

        // Image and text rows share one layout, so each branch shows one of image and body and
        // hides the other. Types other than image and text get a fixed notice in body.
        switch (message.getType()){
            case IMAGE:
                holder.image.setVisibility(View.VISIBLE);
                holder.body.setVisibility(View.GONE);
                final ImageMessageBody body = (ImageMessageBody)message.getBody();


                if (message.direct == EMMessage.Direct.SEND){
                    holder.image.setImageURI(
                            Uri.parse( "file://"+ body.getLocalUrl()) );
                }else {
                    holder.image.setImageURI(
                            Uri.parse(body.getThumbnailUrl()));
                }
                Logger.d(body.getThumbnailUrl()+"\n"+body.getLocalUrl()+"\n"+body.getRemoteUrl());
                break;
            case TXT:
                holder.image.setVisibility(View.GONE);
                holder.body.setVisibility(View.VISIBLE);
                //handle text message
                TextMessageBody textbody = (TextMessageBody)message.getBody();
                holder.body.setText(textbody.getMessage());
                break;
            default:
                holder.image.setVisibility(View.GONE);
                holder.body.setVisibility(View.VISIBLE);
                holder.body.setText("\u6b64\u6d88\u606f\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u67e5\u770b");
                break;
        }
        // The full date and time is shown when the message's local day is before today. A message
        // from today shows the time only, for example 14:30.
        DateTime messageTime = new DateTime(message.getMsgTime(), DateTimeZone.getDefault());
        if(new DateTime(DateTimeZone.getDefault()).toLocalDate().isAfter(messageTime.toLocalDate())){
            holder.time.setText(messageTime.toString("yyyy-MM-dd HH:mm"));
        }else {
            holder.time.setText(messageTime.toString("HH:mm"));
        }

        // Visibility is reset first because the row may be recycled from one whose time was
        // hidden.
        holder.time.setVisibility(View.VISIBLE);
        // The first row always shows its time. A later row hides it when the previous message is
        // less than three minutes older. With the previous message at 10:00, a 10:02 message is
        // hidden but a 10:03 one is shown, since 10:03 is not after 10:03.
        if(position!=0){
            DateTime previous = new DateTime(messages.get(position-1).getMsgTime());
            if(previous.plusMinutes(3).isAfter(messageTime)){
                holder.time.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on every bind, so they refer to this row's message and not to one
        // from a recycled row.
        holder.sendError.setOnClickListener(new ResendClickListener(this,holder,message));
        holder.image.setOnClickListener(new ImageClickListener(this,message));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_chat_received,parent,false));
        }else {
            return new ViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_chat_sent,parent,false));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatAdapter adapter;

        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.self_avatar)
        SimpleDraweeView avatar;
        @Bind(R.id.image_0fd)
        SimpleDraweeView image;
        @Bind(R.id.body)
        EmojiconTextView body;
        @Bind(R.id.send_error)
        ImageView sendError;
        @Bind(R.id.send_progress)
        AVLoadingIndicatorView sendProgress;


        public ViewHolder(ChatAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
