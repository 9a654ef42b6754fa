/*
 * Lists SchoolModel entries in a RecyclerView and highlights the text currently typed in
 * searchInput inside each school name. Each bind reads the search box again and wraps every
 * matching substring in a colored font tag. It then renders the result with Html.fromHtml and
 * attaches a SchoolItemClickListener holding this adapter and the row position. The item list is
 * held by reference, so each row shows the caller's list and the search text as they are at bind
 * time.
 */
package com.renrato.superpei.features.auth.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrato.superpei.R;
import com.renrato.superpei.features.auth.model.SchoolModel;

import java.util.ArrayList;

public class SchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    private EditText searchInput;
    ArrayList<SchoolModel> items;



    public SchoolAdapter(ArrayList<SchoolModel> items, Activity activity, EditText searchInput) {
        this.items = items;
        this.activity = activity;
        this.searchInput = searchInput;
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
        bindItem((ViewHolder) holder, position);

    }

    public void bindItem(ViewHolder holder, final int position) {
        String target = searchInput.getText().toString();
        // Matching is case-sensitive and replaces every occurrence; an empty search text matches
        // at each position and inserts empty font tags, so the plain name is shown.
        String oldStr = items.get(position).getName();
        // highlight the typed text literally, not as a regular expression
        String newStr = oldStr.replace(target, "<font color='#00BFFF'>" + target + "</font>");
        // Example: the name "North High School" with "High" typed becomes "North <font
        // color='#00BFFF'>High</font> School", which shows High in blue.
        holder.mItemName.setText(Html.fromHtml(newStr));
        holder.mMainLayout.setOnClickListener(new SchoolItemClickListener(this, position));
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_description_display, parent, false);
        return new ViewHolder(this, view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.description)
        TextView mItemName;
        @Bind(R.id.main_layout)
        LinearLayout mMainLayout;

        final SchoolAdapter adapter;

        public ViewHolder(SchoolAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
