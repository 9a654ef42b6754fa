/*
 * Negative button of the report dialog. It only dismisses, and nothing is sent.
 */
package com.renrato.superpei.features.person;

import android.content.DialogInterface;

/**
 * 取消举报
 */
class ReportCancelListener implements DialogInterface.OnClickListener {
    ReportCancelListener(WebViewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
