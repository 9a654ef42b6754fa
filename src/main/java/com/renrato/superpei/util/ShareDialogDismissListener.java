/*
 * A click dismisses the share dialog first and then finishes the host, so the dialog is not left
 * attached to a closing window.
 */
package com.renrato.superpei.util;

import android.app.Dialog;
import android.view.View;

/**
 * 分享对话框返回：关闭对话框和页面
 */
class ShareDialogDismissListener implements View.OnClickListener {
    private final ShareActivity host;
    private final Dialog dialog;

    ShareDialogDismissListener(ShareActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        host.finish();
    }
}
