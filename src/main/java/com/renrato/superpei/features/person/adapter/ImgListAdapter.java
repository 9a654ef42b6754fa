/*
 * Drives the album grid from a list held by reference, so changes the owner makes appear after a
 * notify call. Each cell is a square Fresco image. The last cell opens the picker; any other cell
 * asks for confirmation, then posts DeleteImgEvent with that cell's URL.
 */
package com.renrato.superpei.features.person.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.event.DeleteImgEvent;
import com.renrato.superpei.features.person.model.ImgModel;
import com.renrato.superpei.util.ImagePicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册网格：最后一格是添加图片，其余点击后可删除
 */
public class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.ViewHolder> {
    /**
     * The last element is taken as the add tile, so the list has to end with one.
     */
    private final ArrayList<ImgModel> items;
    private final FragmentActivity activity;

    public ImgListAdapter(ArrayList<ImgModel> items, FragmentActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView image = new SimpleDraweeView(activity);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With full width and a ratio of 1, each cell is square, its height equal to the column
        // width.
        image.setAspectRatio(1f);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The add tile is loaded from its own URL, just like a photo.
        final String url = items.get(position).getUrl();
        holder.image.setImageURI(Uri.parse(url));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. The subscribers in this package call
                // notifyDataSetChanged after each change, which rebinds the cells and refreshes
                // it.
                if (position == items.size() - 1) {
                    ImagePicker.pick(activity, 2, "user_change_img");
                } else {
                    new AlertDialog.Builder(activity).setMessage("删除这张照片?")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Posting only requests the delete; this adapter never changes
                                    // the list itself.
                                    EventBus.getDefault().post(new DeleteImgEvent(url));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    /**
     * Holds the single image view, so binding needs no view lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        ViewHolder(SimpleDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
