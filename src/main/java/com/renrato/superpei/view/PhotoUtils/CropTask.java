/*
 * Emits the bitmap cropped from the CropActivity's crop view, passed through ImagePicker.compress,
 * to whichever subscriber the Observable built on this is given.
 */
package com.renrato.superpei.view.PhotoUtils;

import android.graphics.Bitmap;

import com.renrato.superpei.util.ImagePicker;

import rx.Observable;
import rx.Subscriber;

/**
 * 裁剪图片
 */
class CropTask implements Observable.OnSubscribe<Bitmap> {
    private final CropActivity activity;

    CropTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        // Emits exactly one value and then completes. The crop is read from the view at subscribe
        // time, so the user's selection must already be final.
        subscriber.onNext(ImagePicker.compress(activity.cropImageView.getCroppedImage()));
        subscriber.onCompleted();
    }
}
