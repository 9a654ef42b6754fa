/*
 * On subscription, writes each cached verification photo as a JPEG in the app cache and uploads it
 * with the given token, blocking until that upload's key arrives. It then emits the collected keys
 * once and completes; any exception on the way goes to onError instead. Because it does file and
 * upload work synchronously, it blocks whichever thread subscribes.
 */
package com.renrato.superpei.features.person;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

/**
 * 依次上传左、右认证照片（有哪张传哪张），发出各自的七牛 key
 */
class AuthImgUploadOnSubscribe implements Observable.OnSubscribe<ArrayList<String>> {
    private final UserAuthFragment fragment;
    private final String token;

    AuthImgUploadOnSubscribe(UserAuthFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void call(Subscriber<? super ArrayList<String>> subscriber) {
        try {
            ArrayList<String> keys = new ArrayList<>();
            // Left is handled before right, so with both photos the keys come in that order. A
            // missing side is skipped, so one photo gives one key and none gives an empty list.
            for (String side : new String[]{"left", "right"}) {
                Bitmap bitmap = fragment.imageCache.get(side);
                if (bitmap != null) {
                    File file = new File(fragment.getActivity().getCacheDir(), UUID.randomUUID() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 keeps full JPEG quality, and the random file name keeps separate
                    // uploads from overwriting each other.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    keys.add(ImgUploadFunc.upload(file.getPath(), token).toBlocking().first());
                }
            }
            subscriber.onNext(keys);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
