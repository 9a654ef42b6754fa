/*
 * A click on this share option calls shareToWeixin on the host activity.
 */
package com.renrato.superpei.util;

import android.view.View;

/**
 * 分享到微信
 */
class ShareDialogWeixinListener implements View.OnClickListener {
    private final ShareActivity host;

    ShareDialogWeixinListener(ShareActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.shareToWeixin();
    }
}
