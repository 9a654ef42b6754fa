/*
 * Emits the major-list response as a single item: it runs the AuthApi request to completion on the
 * subscribing thread, then completes.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.features.auth.repo.MajorRepo;
import com.renrato.superpei.network.NetBase;

import rx.Observable;
import rx.Subscriber;

/**
 * 从服务器取专业列表（在订阅线程上同步请求）
 */
class MajorLoadSource implements Observable.OnSubscribe<MajorRepo> {
    MajorLoadSource(MajorActivity activity) {
    }

    @Override
    public void call(Subscriber<? super MajorRepo> subscriber) {
        try {
            // toBlocking().first() waits for the first response and throws if none arrives; any
            // exception goes to onError instead of onNext.
            subscriber.onNext(NetBase.getInstance().create(AuthApi.class)
                    .getMajors(NetBase.getUrl(null)).toBlocking().first());
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
