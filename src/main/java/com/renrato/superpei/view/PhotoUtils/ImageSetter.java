/*
 * Receives a Bitmap and shows it in the CropActivity's crop view, so it must be called on the UI
 * thread.
 */
package com.renrato.superpei.view.PhotoUtils;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * 把图片放进裁剪控件
 */
class ImageSetter implements Action1<Bitmap> {
    private final CropActivity activity;

    ImageSetter(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Bitmap bitmap) {
        activity.cropImageView.setImageBitmap(bitmap);
    }
}
