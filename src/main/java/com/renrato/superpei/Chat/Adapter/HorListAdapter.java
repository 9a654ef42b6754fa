/*
 * Shows a horizontal RecyclerView row of members, each a round avatar over a one-line name, with
 * every view built in code. onCreateViewHolder builds an item once, and onBindViewHolder fills it
 * from the list and wires the tap. The listener is read only when a tap happens, so setting it
 * after the adapter is attached still works.
 */
package com.renrato.superpei.Chat.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.Chat.Model.ChatHallModel;

import java.util.ArrayList;

/**
 * 群设置里横向的成员列表: 圆形头像加昵称
 */
public class HorListAdapter extends RecyclerView.Adapter<HorListAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Kept by reference, not copied, so after changing this list the owner must notify the
     * adapter.
     */
    private ArrayList<ChatHallModel> mList;
    private Context mContext;
    private OnRecyclerViewItemClickListener mListener;

    public HorListAdapter(ArrayList<ChatHallModel> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are written in dp and multiplied by density; at density 3 the avatar is 150 px
        // square and the name column is 192 px wide.
        float density = mContext.getResources().getDisplayMetrics().density;
        int size = (int) (50 * density);
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding((int) (6 * density), (int) (6 * density), (int) (6 * density), (int) (6 * density));
        SimpleDraweeView avatar = new SimpleDraweeView(mContext);
        avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setSingleLine(true);
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams((int) (64 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item, avatar, name);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.avatar.setImageURI(mList.get(position).getUserIcon());
        holder.name.setText(mList.get(position).getUserName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time rather than bind time, so it follows moves
                    // and removals; it is RecyclerView.NO_POSITION (-1) if the item was removed
                    // before the tap.
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps direct references to the avatar and name views so binding needs no findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name;

        ViewHolder(View itemView, SimpleDraweeView avatar, TextView name) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
        }
    }
}
