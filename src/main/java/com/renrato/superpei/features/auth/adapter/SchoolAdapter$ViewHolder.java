package com.renrato.superpei.features.auth.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrato.superpei.R;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Row holder for SchoolAdapter. Binding runs in the constructor, so both views are set at once.
 */
public class SchoolAdapter$ViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.description)
  TextView mItemName;
  @Bind(R.id.main_layout)
  LinearLayout mMainLayout;

  /**
   * Kept so the holder can reach its adapter; nothing shown reads it.
   */
  final SchoolAdapter adapter;

  public SchoolAdapter$ViewHolder(SchoolAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
  }
}
