/*
 * Supplies square image cells for a GridView, one per ImageModel in the list, loading each image
 * through Fresco at the cell's pixel size. Cells are recycled SimpleDraweeViews, and getView sizes
 * each one from the grid's column width before binding its image.
 */
package com.renrato.superpei.Setting.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renrato.superpei.Common.Utils.ScreenUtils;
import com.renrato.superpei.Setting.Model.ImageModel;

import java.util.ArrayList;

/**
 * 我的相册网格: 每格一张方图, 最后一项是加号格
 */
public class UserGridAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * Kept by reference, not copied, so the caller's later edits to this list change what the
     * adapter shows.
     */
    protected ArrayList<ImageModel> mList;

    public UserGridAdapter(Context context, ArrayList<ImageModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is cast to GridView, so this adapter only works inside a GridView; the column
        // width is not positive until the grid has laid out its columns, hence the fallback.
        int size = ((GridView) parent).getColumnWidth();
        if (size <= 0) {
            // Example: a 1080-pixel-wide screen gives 270-pixel cells, as if there were four
            // columns.
            size = ScreenUtils.getScreenWidth(mContext) / 4;
        }
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(mContext);
        }
        // Set on every call, because a recycled view may still carry an older size.
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        Uri path = mList.get(position).getPath();
        // 空地址 (注册页的加号格) 不发图片请求
        image.setController(path.toString().isEmpty() ? null : Fresco.newDraweeControllerBuilder()
                .setOldController(image.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(path)
                        .setResizeOptions(new ResizeOptions(size, size)).build())
                .build());
        return image;
    }
}
