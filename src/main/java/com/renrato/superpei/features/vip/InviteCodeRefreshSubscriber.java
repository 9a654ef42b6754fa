package com.renrato.superpei.features.vip;

/**
 * 重新获取邀请码：与首次载入相同
 */
class InviteCodeRefreshSubscriber extends InviteCodeLoadSubscriber {

    InviteCodeRefreshSubscriber(VipInviteFragment fragment) {
        super(fragment);
    }
}
