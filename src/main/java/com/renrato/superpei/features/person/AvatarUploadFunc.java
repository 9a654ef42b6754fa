/*
 * Middle step of the avatar chain. Once a Qiniu token arrives, it writes the event's cropped
 * bitmap to a cache file and uploads that file, emitting the uploaded key to the next step.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.event.CropPhotoEvent;
import com.renrato.superpei.features.auth.repo.QiniuTokenRepo;

import java.io.File;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;

/**
 * 把裁剪后的头像存成文件并上传到七牛，发出文件 key
 */
class AvatarUploadFunc implements Func1<QiniuTokenRepo, Observable<String>> {
    private final ChangeUserInfoFragment fragment;
    private final CropPhotoEvent event;

    AvatarUploadFunc(ChangeUserInfoFragment fragment, CropPhotoEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public Observable<String> call(QiniuTokenRepo repo) {
        // A nonzero code throws here. Inside an RxJava operator this ends the chain with onError,
        // so nothing is saved or uploaded.
        if (repo.getCode() != 0) {
            throw new IllegalStateException(repo.getResult());
        }
        final String token = repo.getData().getQiniuToken();
        // The random name keeps saves from overwriting each other. The upload then picks its own,
        // separate random key.
        String path = new File(fragment.getActivity().getCacheDir(), UUID.randomUUID() + ".jpg").getPath();
        return fragment.saveBitmap(event.bitmap, path).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String file) {
                return ImgUploadFunc.upload(file, token);
            }
        });
    }
}
