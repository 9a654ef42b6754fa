/*
 * Shows a list of IndustryModel entries in a RecyclerView, one row per item, with the item's full
 * description as the row text. onCreateViewHolder inflates the shared row layout through
 * inflateViewHolder. onBindViewHolder hands off to bindItem, which sets the text and attaches an
 * IndustryItemClickListener holding this adapter and the row position. The list is held by
 * reference, so callers that change it call refresh to redraw.
 */
package com.renrato.superpei.features.auth.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrato.superpei.R;
import com.renrato.superpei.features.auth.model.IndustryModel;

import java.util.ArrayList;

public class IndustryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;

    ArrayList<IndustryModel> items;


    /**
     * True for the left (group) list: a click there switches the group instead of choosing an
     * industry (see IndustryItemClickListener).
     */
    boolean isGroupList;
    /**
     * Stores the caller's list itself, not a copy, so getItemCount and bindItem read whatever the
     * list holds at that moment.
     */
    public IndustryAdapter(ArrayList<IndustryModel> items, Activity activity, boolean isGroupList) {
        this.items = items;
        this.activity = activity;
        this.isGroupList = isGroupList;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from inflateViewHolder, so this cast matches.
        bindItem((ViewHolder) holder, position);

    }

    public void bindItem(ViewHolder holder, final int position) {
        holder.mItemName.setText(items.get(position).getFulldescription());
        // The position is fixed when the row is bound; after the list changes, refresh must run so
        // rows rebind and their listeners get current positions.
        holder.mMainLayout.setOnClickListener(new IndustryItemClickListener(this, position));
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_description_display, parent, false);
        return new ViewHolder(this, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.description)
        TextView mItemName;
        @Bind(R.id.main_layout)
        LinearLayout mMainLayout;

        final IndustryAdapter adapter;

        public ViewHolder(IndustryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
