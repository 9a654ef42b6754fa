/*
 * Rx OnSubscribe that, on each subscription, encodes the activity's avatarBitmap as JPEG and
 * uploads the bytes with the given upload token under a random "<uuid>.jpg" key. On success it
 * emits that key and then completes. A failed response ends the stream with an IOException that
 * carries the upload's error text.
 */
package com.renrato.superpei.features.auth;

import android.graphics.Bitmap;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.renrato.superpei.network.NetBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 把注册头像(JPEG)上传到七牛（地址取自服务器设置），发出文件 key
 */
class AvatarUploadOnSubscribe implements Observable.OnSubscribe<String> {
    private final RegisterActivity activity;
    private final String token;

    AvatarUploadOnSubscribe(RegisterActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is read at subscribe time, so avatarBitmap must be set before anyone
        // subscribes; quality 100 keeps full image quality at the cost of a larger upload.
        activity.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        ServiceAddress address = new ServiceAddress(NetBase.getServer() + "qiniu");
        // The same address is passed twice to Zone, so there is no separate second host to fall
        // back on.
        new UploadManager(new Configuration.Builder().zone(new Zone(address, address)).build())
                .put(out.toByteArray(), UUID.randomUUID() + ".jpg", token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            subscriber.onNext(key);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new IOException(info.error));
                        }
                    }
                }, null);
    }
}
