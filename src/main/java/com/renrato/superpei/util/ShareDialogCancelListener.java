/*
 * When the share dialog is cancelled, for example with Back, the host share activity is finished.
 */
package com.renrato.superpei.util;

import android.content.DialogInterface;

/**
 * 分享对话框取消：关闭页面
 */
class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
    private final ShareActivity host;

    ShareDialogCancelListener(ShareActivity host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.finish();
    }
}
