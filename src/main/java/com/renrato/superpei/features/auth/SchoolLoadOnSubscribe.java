/*
 * Emits the school-list response as a single item: it runs the AuthApi request to completion on
 * the subscribing thread, then completes.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.features.auth.api.AuthApi;
import com.renrato.superpei.features.auth.repo.SchoolRepo;
import com.renrato.superpei.network.NetBase;

import rx.Observable;
import rx.Subscriber;

/**
 * 从服务器取学校列表（在订阅线程上同步请求）
 */
class SchoolLoadOnSubscribe implements Observable.OnSubscribe<SchoolRepo> {
    SchoolLoadOnSubscribe(SchoolActivity activity) {
    }

    @Override
    public void call(Subscriber<? super SchoolRepo> subscriber) {
        try {
            // toBlocking().first() waits for the first response and throws if none arrives; any
            // exception goes to onError instead of onNext.
            subscriber.onNext(NetBase.getInstance().create(AuthApi.class)
                    .getSchools(NetBase.getUrl(null)).toBlocking().first());
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
