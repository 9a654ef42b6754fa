/*
 * Creates dialogs: a loading dialog that is returned unshown, and list dialogs built from
 * AlertDialog items. showSelectDialog and showSingleChooseDialog both go through showChoiceDialog,
 * and the first maps the tapped index back to its text before calling the handler.
 */
package com.renrato.superpei.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renrato.superpei.view.LoadingDialog;

/**
 * 对话框工具类
 */
public class DialogUtil {

    public interface ResultHandler {
        void handle(String result);
    }

    /**
     * 加载对话框，返回时尚未显示
     */
    public static LoadingDialog createLoadingDialog(String message, Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setText(message);
        // Back can cancel the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 选择一项，返回选中的文字
     */
    public static void showSelectDialog(Activity activity, final ResultHandler handler, final String... items) {
        showChoiceDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into the same items array given to setItems. For
                // example, tapping the second of {A, B} hands B to the handler.
                handler.handle(items[which]);
            }
        }, items);
    }

    /**
     * 选择一项，返回选中的序号
     */
    public static void showChoiceDialog(Activity activity, DialogInterface.OnClickListener listener, String... items) {
        new AlertDialog.Builder(activity).setItems(items, listener).show();
    }

    public static void showSingleChooseDialog(Activity activity, DialogInterface.OnClickListener listener, String[] items) {
        showChoiceDialog(activity, listener, items);
    }
}
