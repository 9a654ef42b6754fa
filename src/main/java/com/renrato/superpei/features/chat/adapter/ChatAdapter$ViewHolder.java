package com.renrato.superpei.features.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.renrato.superpei.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of a single chat row; both the sent and received layouts are bound through it.
 */
public class ChatAdapter$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps the owning adapter so that its listeners can reach it.
     */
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


    public ChatAdapter$ViewHolder(ChatAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding has to run after super(itemView), because the views are looked up inside
        // itemView.
        ButterKnife.bind(this, itemView);
    }
}
