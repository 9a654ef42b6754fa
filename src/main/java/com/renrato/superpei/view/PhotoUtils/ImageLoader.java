/*
 * Loads the picture to crop from the CropActivity's photoPath, runs it through
 * ImagePicker.compress and emits it to whoever subscribes to the Observable built on this.
 */
package com.renrato.superpei.view.PhotoUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrato.superpei.util.ImagePicker;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取要裁剪的图片
 */
class ImageLoader implements Observable.OnSubscribe<Bitmap> {
    private final CropActivity activity;

    ImageLoader(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        // Decoding happens at subscribe time on the subscribing thread. One bitmap is emitted,
        // followed by completion.
        subscriber.onNext(ImagePicker.compress(BitmapFactory.decodeFile(activity.photoPath)));
        subscriber.onCompleted();
    }
}
