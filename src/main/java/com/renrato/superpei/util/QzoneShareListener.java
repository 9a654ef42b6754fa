/*
 * Turns the Tencent share callbacks into ShareDismissEvent posts on the default EventBus. Each
 * post carries a success text, a cancel text, or a failure text followed by the SDK's error
 * message.
 */
package com.renrato.superpei.util;

import com.renrato.superpei.event.ShareDismissEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ空间分享回调
 */
class QzoneShareListener implements IUiListener {
    QzoneShareListener(ShareActivity host) {
    }

    @Override
    public void onComplete(Object response) {
        EventBus.getDefault().post(new ShareDismissEvent("分享成功"));
    }

    @Override
    public void onError(UiError error) {
        EventBus.getDefault().post(new ShareDismissEvent("分享失败" + error.errorMessage));
    }

    @Override
    public void onCancel() {
        EventBus.getDefault().post(new ShareDismissEvent("取消分享"));
    }
}
