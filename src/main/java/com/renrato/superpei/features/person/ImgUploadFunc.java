/*
 * Uploads a local album image once a Qiniu token arrives, then emits the stored key. The static
 * upload method is also used by the avatar chain, so both uploads share its server address and key
 * rules.
 */
package com.renrato.superpei.features.person;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.renrato.superpei.features.auth.repo.QiniuTokenRepo;
import com.renrato.superpei.network.NetBase;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 用七牛凭证上传相册图片，发出文件 key
 */
class ImgUploadFunc implements Func1<QiniuTokenRepo, Observable<String>> {
    private final String file;

    ImgUploadFunc(ChangeUserInfoFragment fragment, String file) {
        this.file = file;
    }

    @Override
    public Observable<String> call(QiniuTokenRepo repo) {
        // A nonzero code throws inside the operator, which RxJava turns into onError before any
        // upload starts.
        if (repo.getCode() != 0) {
            throw new IllegalStateException(repo.getResult());
        }
        return upload(file, repo.getData().getQiniuToken());
    }

    /**
     * 上传到七牛（地址取自服务器设置），key 为随机文件名
     */
    static Observable<String> upload(final String path, final String token) {
        // Nothing is sent until someone subscribes. Each subscription starts its own upload with a
        // new UploadManager.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The app's server plus "qiniu" serves as both the primary and the backup upload
                // address, so uploads go there instead of Qiniu's default hosts.
                ServiceAddress address = new ServiceAddress(NetBase.getServer() + "qiniu");
                // The key is a fresh random UUID plus .jpg, unrelated to the local file name. The
                // trailing null means default upload options.
                new UploadManager(new Configuration.Builder().zone(new Zone(address, address)).build())
                        .put(path, UUID.randomUUID() + ".jpg", token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // The subscriber gets either onNext followed by onCompleted, or a
                                // single onError carrying the SDK's error text.
                                if (info.isOK()) {
                                    subscriber.onNext(key);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new IOException(info.error));
                                }
                            }
                        }, null);
            }
        });
    }
}
