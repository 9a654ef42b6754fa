/*
 * Fills the invite screen from the invite code reply. On code 0 it shows the code and the invited
 * count. On a nonzero code or an error, it puts a retry prompt into the code field instead.
 */
package com.renrato.superpei.features.vip;

import com.renrato.superpei.features.vip.repo.InviteCodeRepo;

import rx.Subscriber;

/**
 * 载入邀请码：显示邀请码和已邀请人数；失败时显示“点击重新获取”（clickCode 据此重试）
 */
class InviteCodeLoadSubscriber extends Subscriber<InviteCodeRepo> {
    private final VipInviteFragment fragment;

    InviteCodeLoadSubscriber(VipInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(InviteCodeRepo repo) {
        if (repo.getCode() == 0) {
            fragment.mCode.setText(repo.getData().getInviteCode());
            // The count is turned into a String because setText with an int would be read as a
            // resource id.
            fragment.mCoundText.setText(String.valueOf(repo.getData().getInviteCount()));
        } else {
            fragment.mCode.setText("点击重新获取");
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.mCode.setText("点击重新获取");
    }

    @Override
    public void onCompleted() {
    }
}
