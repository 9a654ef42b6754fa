/*
 * Shows NowItem entries as rows that pair a sender on the left with a receiver on the right.
 * onCreateViewHolder inflates item_user_relation_list into a ViewHolder that binds its views at
 * construction. onBindViewHolder casts back to that holder and fills names, avatars, status text,
 * badges, a type label and a date from the item at the position. The item list is the caller's own
 * object, read on each count and bind.
 */
package com.renrato.superpei.features.main.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.features.main.model.NowItem;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;

public class NowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<NowItem> items;
    private Context context;

    public NowAdapter(ArrayList<NowItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder,final int position) {
        NowItem item = items.get(position);
        holder.mLeftNickname.setText(item.getSenderName());
        holder.mRightNickname.setText(item.getReceiverName());
        holder.mLeftAvatar.setImageURI(Uri.parse(item.getSenderIcon()));
        holder.mRightAvatar.setImageURI(Uri.parse(item.getReceiverIcon()));
        holder.mLeftInfo.setText(item.getSenderStatus());
        holder.mRightInfo.setText(item.getReceiverStatus());

        // Only an auth value of exactly 1 shows the badge; anything else hides it with INVISIBLE,
        // which keeps its space so the row layout does not shift.
        holder.mLeftAuth.setVisibility(item.getSenderAuth() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.mRightAuth.setVisibility(item.getReceiverAuth() == 1 ? View.VISIBLE : View.INVISIBLE);
        // Type 0 shows "交往" and marks the label selected; every other value, such as 1 or 2, shows
        // "约见" unselected.
        holder.mType.setText(item.getType()==0 ? "交往" : "约见");
        holder.mType.setSelected(item.getType()==0);
        // Compare the current date with the date part of the entry's time
        DateTime date = new DateTime(DateTimeZone.getDefault());
        // Today's date in the device's default zone, formatted yyyy-MM-dd to match the leading
        // token of occurTime.
        String dateStr = date.toLocalDate().toString("yyyy-MM-dd");
        // Only the text before the first space is compared, so any time-of-day part is ignored; a
        // value without a space splits to itself and is compared whole.
        if (dateStr.equals(item.getOccurTime().split(" ")[0])) {
            holder.time.setText("今天");
        } else {
            // Dates other than today show just that leading token, dropping any time part.
            holder.time.setText(item.getOccurTime().split(" ")[0]);
        }

    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_user_relation_list, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.left_avatar)
        SimpleDraweeView mLeftAvatar;
        @Bind(R.id.left_nickname)
        TextView mLeftNickname;
        @Bind(R.id.right_avatar)
        SimpleDraweeView mRightAvatar;
        @Bind(R.id.right_nickname)
        TextView mRightNickname;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.left_auth)
        ImageView mLeftAuth;
        @Bind(R.id.left_info)
        TextView mLeftInfo;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.right_auth)
        ImageView mRightAuth;
        @Bind(R.id.right_info)
        TextView mRightInfo;
        final NowAdapter adapter;
        public ViewHolder(NowAdapter adapter,View v) {
            super(v);
            this.adapter = adapter;
            ButterKnife.bind(this,v);
        }
    }
}
