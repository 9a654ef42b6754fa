/*
 * Extends UserGridAdapter for a photo grid in which any item named "plus" is drawn as the
 * add-photo tile. Each view is tagged with whether it is that tile, so recycled views never pass
 * between the two kinds.
 */
package com.renrato.superpei.LoginAndRegister.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.R;
import com.renrato.superpei.Setting.Adapter.UserGridAdapter;
import com.renrato.superpei.Setting.Model.ImageModel;

import java.util.ArrayList;

/**
 * 注册时的相册网格: 第0项 "plus" 是加号格, 其余是已上传的照片
 */
public class LRGridAdapter extends UserGridAdapter {

    public LRGridAdapter(ArrayList<ImageModel> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any item named "plus" counts, at any position; getName must not return null here.
        boolean plus = mList.get(position).getName().equals("plus");
        // 加号格的视图不给照片复用, 反之亦然
        if (convertView != null && !Boolean.valueOf(plus).equals(convertView.getTag())) {
            convertView = null;
        }
        SimpleDraweeView image = (SimpleDraweeView) super.getView(position, convertView, parent);
        // Stores the Boolean that the reuse check above reads on later calls.
        image.setTag(plus);
        if (plus) {
            // Puts the add-photo drawable as the placeholder on the view the superclass returned.
            image.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(R.mipmap.ic_add_photo));
        }
        return image;
    }
}
