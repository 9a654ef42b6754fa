/*
 * Observable source that reads the cached main list written by FetchUsersSubscriber. It parses the
 * file with Gson as a JSON array of MainUserModel, emits it once and completes. A missing file or
 * a JSON null gives an empty list; any read or parse failure is sent to onError.
 */
package com.renrato.superpei.features.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.superpei.features.main.model.MainUserModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取本地缓存的主列表（FetchUsersSubscriber 从服务器取回后写入）
 */
class MainListLoader implements Observable.OnSubscribe<List<MainUserModel>> {

    /**
     * Shared with FetchUsersSubscriber; both resolve it under getFilesDir, so the two must use the
     * same name.
     */
    static final String CACHE_FILE = "main_list.json";

    private final MainActivity activity;

    MainListLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super List<MainUserModel>> subscriber) {
        List<MainUserModel> users = new ArrayList<>();
        File file = new File(activity.getFilesDir(), CACHE_FILE);
        try {
            if (file.exists()) {
                Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                List<MainUserModel> cached = new Gson().fromJson(reader,
                        new TypeToken<List<MainUserModel>>() {}.getType());
                reader.close();
                if (cached != null) {
                    users.addAll(cached);
                }
            }
            // These calls sit inside the try, so an exception thrown from onNext here would also
            // be reported through onError.
            subscriber.onNext(users);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
