/*
 * Opens the picker screen for one image and routes its result by mode. Mode 1 opens the crop
 * screen with the first path, and any other mode posts an event with all paths on the default
 * EventBus. The tag travels with both so the requester can recognise its own result.
 */
package com.renrato.superpei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrato.superpei.Common.PhotoUtils.PickOrTakeImageActivity;
import com.renrato.superpei.event.ImageSendEvent;
import com.renrato.superpei.view.PhotoUtils.CropActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择图片：mode 1 选一张后裁剪，结果为CropPhotoEvent；mode 2 直接返回路径，结果为ImageSendEvent。tag区分请求者
 */
public class ImagePicker {

    public static void pick(Activity activity, int mode, String tag) {
        activity.startActivity(new Intent(activity, PickOrTakeImageActivity.class)
                .putExtra("extra_nums", 1).putExtra("mode", mode).putExtra("tag", tag));
    }

    /**
     * 选图界面选好图片后调用
     */
    public static void handleResult(Activity activity, int mode, String tag, List<String> paths) {
        // Mode 1 needs at least one path, because paths.get(0) fails on an empty list.
        if (mode == 1) {
            activity.startActivity(new Intent(activity, CropActivity.class)
                    .putExtra("photoPath", paths.get(0)).putExtra("tag", tag));
        } else {
            EventBus.getDefault().post(new ImageSendEvent(tag, paths));
        }
    }

    public static void showImage(SimpleDraweeView view, Context context, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * 等比缩小到长边不超过1080像素
     */
    public static Bitmap compress(Bitmap bitmap) {
        // scale is 1080 over the longer side. For example, 2160 by 1440 gives 0.5 and becomes 1080
        // by 720, while a 1000-pixel image gives 1.08 and is returned unchanged.
        float scale = 1080f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // The int casts truncate, so a side can come out one pixel below the exact product.
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }
}
