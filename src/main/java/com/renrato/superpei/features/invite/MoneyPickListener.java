/*
 * Dialog item handler that stores the chosen fee option's index in activity.meetFee and shows its
 * label on the money button.
 */
package com.renrato.superpei.features.invite;

import android.content.DialogInterface;

/**
 * 选定约见费用方式（序号 0-2）
 */
class MoneyPickListener implements DialogInterface.OnClickListener {

    /**
     * Labels indexed by which; a which above 2 would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] FEES = {"我买单", "AA制", "对方买单"};

    private final InviteActivity activity;

    MoneyPickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.meetFee = which;
        activity.mMoneyButton.setText(FEES[which]);
        dialog.dismiss();
    }
}
