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
 * Holds the left and right views of one relation row; fields are filled by ButterKnife.bind in the
 * constructor.
 */
public class NowAdapter$ViewHolder extends RecyclerView.ViewHolder {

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
    /**
     * The owning adapter, fixed for the holder's life.
     */
    final NowAdapter adapter;
    public NowAdapter$ViewHolder(NowAdapter adapter,View v) {
        super(v);
        this.adapter = adapter;
        // Binding must follow super(v), which stores the row view the fields are looked up in.
        ButterKnife.bind(this,v);
    }
}
