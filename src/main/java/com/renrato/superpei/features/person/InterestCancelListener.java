/*
 * Negative button of the add-interest dialog. It only dismisses, leaving the tags and the changed
 * flag as they were.
 */
package com.renrato.superpei.features.person;

import android.content.DialogInterface;

/**
 * 取消添加兴趣
 */
class InterestCancelListener implements DialogInterface.OnClickListener {
    InterestCancelListener(ChangeUserInfoFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
