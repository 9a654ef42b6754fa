/*
 * Writes a bitmap to the given path as JPEG and emits the path. If the file cannot be opened or
 * written, it emits an error instead.
 */
package com.renrato.superpei.features.person;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 把图片存为 JPEG 文件，发出文件路径
 */
class SaveBitmapOnSubscribe implements Observable.OnSubscribe<String> {
    private final Bitmap bitmap;
    private final String path;

    SaveBitmapOnSubscribe(ChangeUserInfoFragment fragment, Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    /**
     * Runs on whichever thread subscribes; nothing here picks a scheduler.
     */
    @Override
    public void call(Subscriber<? super String> subscriber) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the top of the 0–100 JPEG scale, keeping the most detail at the
            // largest size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            subscriber.onNext(path);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
