/*
 * Moves the registration chain from the upload-token response to the avatar upload by handing the
 * token to RegisterActivity.uploadAvatar and returning its Observable unchanged.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.repo.QiniuTokenRepo;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用七牛凭证上传头像，得到头像的 key
 */
class RegisterUploadFunction implements Func1<QiniuTokenRepo, Observable<String>> {
    private final RegisterActivity activity;

    RegisterUploadFunction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<String> call(QiniuTokenRepo repo) {
        return activity.uploadAvatar(repo.getData().getQiniuToken());
    }
}
