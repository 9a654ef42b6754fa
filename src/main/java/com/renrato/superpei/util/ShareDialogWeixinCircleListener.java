/*
 * A click on this share dialog option calls shareToWeixin on the host activity.
 */
package com.renrato.superpei.util;

import android.view.View;

/**
 * 分享到朋友圈
 */
class ShareDialogWeixinCircleListener implements View.OnClickListener {
    private final ShareActivity host;

    ShareDialogWeixinCircleListener(ShareActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.shareToWeixin();
    }
}
