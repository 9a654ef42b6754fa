/*
 * Dialog item handler that stores the chosen invite type's index in activity.meetType and shows
 * its label on the type button.
 */
package com.renrato.superpei.features.invite;

import android.content.DialogInterface;

/**
 * 选定约见类型（序号 0-5）
 */
class TypePickListener implements DialogInterface.OnClickListener {

    /**
     * Labels indexed by which; a which above 5 would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TYPES = {"吃饭", "唱歌", "电影", "逛街", "去公园", "演出"};

    private final InviteActivity activity;

    TypePickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.meetType = which;
        activity.mTypeButton.setText(TYPES[which]);
        dialog.dismiss();
    }
}
