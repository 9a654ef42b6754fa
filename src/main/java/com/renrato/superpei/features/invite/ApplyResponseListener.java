/*
 * Receives the reply to a sent invite on InviteActivity. A network error or a non-zero code only
 * shows a toast and leaves the form in place. On success the form wrapper is hidden, the success
 * wrapper is shown and the chat button is set to finish the activity.
 */
package com.renrato.superpei.features.invite;

import android.view.View;

import com.renrato.superpei.features.invite.repo.HasMoreRepo;

import rx.Subscriber;

/**
 * 约见发出后显示成功页，其按钮回到之前的界面
 */
class ApplyResponseListener extends Subscriber<HasMoreRepo> {

    private final InviteActivity activity;

    ApplyResponseListener(InviteActivity activity) {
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
    public void onNext(HasMoreRepo repo) {
        if (repo.getCode() != 0) {
            activity.showToast("约见申请失败");
            return;
        }
        // The two wrappers are swapped rather than a new screen opened.
        activity.mInviteWrapper.setVisibility(View.GONE);
        activity.mSuccessWrapper.setVisibility(View.VISIBLE);
        // This click listener is installed only on a successful reply.
        activity.mChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
