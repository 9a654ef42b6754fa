/*
 * Reuses the parent's square Fresco cells and only rounds their corners, converting radius from dp
 * to pixels with the screen density.
 */
package com.renrato.superpei.Setting.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.Setting.Model.ImageModel;

import java.util.ArrayList;

/**
 * 查看他人资料时的只读相册网格, radius 为图片圆角 (dp)
 */
public class UserImageGridAdapter extends UserGridAdapter {
    private int radius;

    public UserImageGridAdapter(Context context, ArrayList<ImageModel> list, int radius) {
        super(context, list);
        this.radius = radius;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView image = (SimpleDraweeView) super.getView(position, convertView, parent);
        // Example: radius 4 on a density-3.0 screen gives 12-pixel corners; this runs on every
        // bind, recycled views included.
        image.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius * mContext.getResources().getDisplayMetrics().density));
        return image;
    }
}
