/*
 * When the report dialog is confirmed, sends a report on the user shown in the web page and toasts
 * the outcome.
 */
package com.renrato.superpei.features.person;

import android.content.DialogInterface;
import android.widget.EditText;

import com.renrato.superpei.features.person.api.PersonApi;
import com.renrato.superpei.features.start.repo.BaseRepo;
import com.renrato.superpei.network.NetBase;
import com.renrato.superpei.util.ToastUtil;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交举报：被举报用户取自页面地址的最后一段，理由取自输入框
 */
class ReportSubmitListener implements DialogInterface.OnClickListener {
    private final WebViewActivity activity;
    private final EditText reason;

    ReportSubmitListener(WebViewActivity activity, EditText reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = activity.getIntent().getStringExtra("url");
        HashMap<String, Object> map = new HashMap<>();
        // The user id is everything after the last slash: ".../user/123" gives "123". A URL with
        // no slash gives the whole string, because lastIndexOf returns -1.
        map.put("userId", url.substring(url.lastIndexOf("/") + 1));
        // The reason is sent as typed, even when it is empty.
        map.put("reason", reason.getText().toString());
        // The request runs on the IO scheduler, and results come back on the main thread, where
        // the toasts are shown.
        NetBase.getInstance().create(PersonApi.class).reportUser(NetBase.getUrl(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRepo>() {
                    @Override
                    public void onNext(BaseRepo repo) {
                        // Only code 0 counts as success. Errors of any kind get the same failure
                        // toast.
                        ToastUtil.show(activity, repo.getCode() == 0 ? "举报成功" : "举报失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(activity, "举报失败");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
