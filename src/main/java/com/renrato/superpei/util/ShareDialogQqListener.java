/*
 * A click on this share option hands off to the host activity's shareToQzone method.
 */
package com.renrato.superpei.util;

import android.view.View;

/**
 * 分享到QQ空间
 */
class ShareDialogQqListener implements View.OnClickListener {
    private final ShareActivity host;

    ShareDialogQqListener(ShareActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.shareToQzone();
    }
}
