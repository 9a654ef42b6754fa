/*
 * Handles the server's main-list reply for MainActivity. It writes the reply's users to CACHE_FILE
 * in the app's files directory as UTF-8 JSON. It then calls refreshMainList, and MainListLoader
 * reads the list back from that same file.
 */
package com.renrato.superpei.features.main;

import com.google.gson.Gson;
import com.renrato.superpei.features.main.repo.MainListRepo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import rx.Subscriber;

/**
 * 服务器返回的主列表写入本地缓存，再由 refreshMainList 载入
 */
class FetchUsersSubscriber extends Subscriber<MainListRepo> {

    private final MainActivity activity;

    FetchUsersSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("网络连接失败");
    }

    @Override
    public void onNext(MainListRepo repo) {
        // A failed code or missing data shows a toast, and the existing cache file is not touched.
        if (repo.getCode() != 0 || repo.getData() == null) {
            activity.showToast("获取推荐失败");
            return;
        }
        try {
            // Opening the file this way overwrites any earlier cache; the write completes before
            // refreshMainList runs.
            Writer writer = new OutputStreamWriter(new FileOutputStream(
                    new File(activity.getFilesDir(), MainListLoader.CACHE_FILE)), "UTF-8");
            new Gson().toJson(repo.getData().getUsers(), writer);
            writer.close();
        } catch (IOException e) {
            activity.showToast("获取推荐失败");
            // On a write failure the list is not reloaded.
            return;
        }
        activity.refreshMainList();
    }
}
