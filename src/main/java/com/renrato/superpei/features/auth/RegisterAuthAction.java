/*
 * Acts only as a check on the upload-token response: a zero code returns normally, and any other
 * code throws with the server's result text.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.repo.QiniuTokenRepo;

import rx.functions.Action1;

/**
 * 检查上传凭证的请求结果；失败时中断注册链（交给 RegisterSubscriber.onError）
 */
class RegisterAuthAction implements Action1<QiniuTokenRepo> {
    RegisterAuthAction(RegisterActivity activity) {
    }

    @Override
    public void call(QiniuTokenRepo repo) {
        if (repo.getCode() != 0) {
            throw new IllegalStateException(repo.getResult());
        }
    }
}
