/*
 * Handles the server reply to an upload of liked records. When the reply code is 0, it deletes the
 * given Realm query results inside a write transaction. Errors are only printed.
 */
package com.renrato.superpei.features.start;

import com.renrato.superpei.database.Love;
import com.renrato.superpei.features.start.repo.BaseRepo;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.Subscriber;

/**
 * 喜欢记录上传成功后从本地删除，不再重复上传
 */
class LoverUploadSubscriber extends Subscriber<BaseRepo> {
    private final RealmResults<Love> loves;

    LoverUploadSubscriber(SplashActivity activity, RealmResults<Love> loves) {
        this.loves = loves;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(BaseRepo repo) {
        // A nonzero code leaves the records in the database.
        if (repo.getCode() == 0) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Clearing RealmResults deletes the matched objects from the database, so it must run
            // inside the transaction begun above.
            loves.clear();
            realm.commitTransaction();
            realm.close();
        }
    }
}
