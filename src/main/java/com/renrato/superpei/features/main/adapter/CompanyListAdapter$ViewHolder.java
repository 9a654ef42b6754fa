package com.renrato.superpei.features.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;

/**
 * Holds one Employee row's views, bound from the inflated row in the constructor.
 */
public class CompanyListAdapter$ViewHolder extends RecyclerView.ViewHolder {
  @Bind(R.id.avatar)
  SimpleDraweeView avatar;

  @Bind(R.id.nickname)
  TextView nickname;

  @Bind(R.id.info)
  TextView info;

  @Bind(R.id.message)
  TextView message;

  @Bind(R.id.chat_button)
  ImageView chatButton;

  @Bind(R.id.invite_button)
  ImageView inviteButton;

  /**
   * The owning adapter, kept for the row's lifetime.
   */
  final CompanyListAdapter adapter;

  public CompanyListAdapter$ViewHolder(CompanyListAdapter adapter,View v) {
    super(v);
    this.adapter = adapter;
    // Binding runs after super(v), so itemView is set when the fields are filled.
    ButterKnife.bind(this,v);
  }
}
