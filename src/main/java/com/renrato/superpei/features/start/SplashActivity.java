/*
 * Shows the splash layout, makes the status bar translucent on KitKat and later, and starts a
 * one-second timer whose delay and next actions run on the main thread. For a logged-in user it
 * also reads every stored Love row whose myId matches the current user. It turns each row into a
 * Lover stamped with the current time and uploads the list in one request, which
 * LoverUploadSubscriber handles. The timer and the upload run independently, and neither waits for
 * the other.
 */
package com.renrato.superpei.features.start;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.renrato.superpei.R;
import com.renrato.superpei.base.BaseActivity;
import com.renrato.superpei.database.Love;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.start.api.LoverApi;
import com.renrato.superpei.features.start.model.Lover;
import com.renrato.superpei.network.NetBase;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The flag is OR-ed into the existing window attributes so that the other flags stay
            // set.
            winParams.flags |= bits;
        }

        Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new SplashDelayAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashNextAction(this));

        if (UserAction.isLogin()) {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Love> loveRealmQuery = RealmQuery.createQuery(realm, Love.class);
            loveRealmQuery.equalTo("myId", UserAction.getUser().getUserId());
            RealmResults<Love> loves = loveRealmQuery.findAll();
            // With no matching rows no request is sent, and both branches close the Realm instance
            // opened above.
            if (loves.size() != 0) {
                ArrayList<Lover> lovers = new ArrayList<>();
                for (Love love : loves) {
                    // Each Lover's time is the moment it is built, not a value stored on the Love
                    // row.
                    lovers.add(new Lover(love.getYourId(), new Date()));
                }
                realm.close();
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("lovers", lovers);
                NetBase.getInstance().create(LoverApi.class).uploadLovers(NetBase.getUrl(objectHashMap))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoverUploadSubscriber(this, loves));
            } else {
                realm.close();
            }
        }
    }
}
