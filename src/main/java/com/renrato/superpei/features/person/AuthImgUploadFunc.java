/*
 * Step after the upload-token request. A non-zero code becomes an IllegalStateException carrying
 * the reply's result text, which RxJava routes to the subscriber's onError. Otherwise the fragment
 * builds the upload stream from the token in the reply.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.features.auth.repo.QiniuTokenRepo;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * 用七牛凭证上传认证照片
 */
class AuthImgUploadFunc implements Func1<QiniuTokenRepo, Observable<ArrayList<String>>> {
    private final UserAuthFragment fragment;

    AuthImgUploadFunc(UserAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<ArrayList<String>> call(QiniuTokenRepo repo) {
        if (repo.getCode() != 0) {
            throw new IllegalStateException(repo.getResult());
        }
        return fragment.buildUploadObservable(repo.getData().getQiniuToken());
    }
}
