/*
 * Sends every status change of one invite from InviteStatusActivity. A tap on this listener
 * submits "agree" with no text. The cancel, refuse and comment listeners call ask instead, to
 * collect text in a dialog first. submit sends the intent's "meetId", the action and the text to
 * InviteApi.updateInvite on an IO thread and handles the reply on the main thread. Only a zero
 * code posts an InviteEvent and finishes the activity; a network error or a non-zero code shows a
 * toast and leaves the screen open.
 */
package com.renrato.superpei.features.invite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.renrato.superpei.event.InviteEvent;
import com.renrato.superpei.features.invite.api.InviteApi;
import com.renrato.superpei.features.invite.repo.HasMoreRepo;
import com.renrato.superpei.network.NetBase;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 同意约见。ask/submit 也供拒绝、取消、评价几个按钮使用：提交后通知约见列表并关闭详情
 */
class AcceptClickListener implements View.OnClickListener {

    private final InviteStatusActivity activity;

    AcceptClickListener(InviteStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Agreeing needs no reason, so the text is null.
        submit(activity, "agree", null);
    }

    /**
     * 先输入理由或评价再提交
     */
    static void ask(final InviteStatusActivity activity, String title, final String action) {
        // The final EditText is read only when the submit button is pressed, so the dialog sends
        // whatever is typed at that moment.
        final EditText input = new EditText(activity);
        // The cancel button has no listener, so it just dismisses the dialog and no request is
        // made.
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank input is sent as an empty string, never null.
                        submit(activity, action, input.getText().toString());
                    }
                }).show();
    }

    static void submit(final InviteStatusActivity activity, final String action, final String text) {
        // Taken from the launching intent; if the extra is absent, null is sent as meetId.
        final String meetId = activity.getIntent().getStringExtra("meetId");
        // The map is turned into the single "data" form field by NetBase.getUrl.
        Map<String, Object> data = new HashMap<>();
        data.put("meetId", meetId);
        data.put("action", action);
        data.put("text", text);
        NetBase.getInstance().create(InviteApi.class)
                .updateInvite(NetBase.getUrl(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HasMoreRepo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showToast("网络连接失败");
                    }

                    @Override
                    public void onNext(HasMoreRepo repo) {
                        // On a non-zero code no event is posted and the activity stays open.
                        if (repo.getCode() != 0) {
                            activity.showToast("操作失败");
                            return;
                        }
                        // 评价带上内容："comment <text>"
                        EventBus.getDefault().post(new InviteEvent(meetId,
                                "comment".equals(action) ? action + " " + text : action));
                        // Finishing comes after the event is posted.
                        activity.finish();
                    }
                });
    }
}
