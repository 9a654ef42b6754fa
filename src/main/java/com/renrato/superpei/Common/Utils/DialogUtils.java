/*
 * Builds a progress dialog with the given message using R.style.dialog, without showing it. The
 * back key cancels it, but touches outside it do not.
 */
package com.renrato.superpei.Common.Utils;

import android.content.Context;

import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;

public class DialogUtils {

    public static ACProgressFlower getProgressDialog(String message, Context context) {
        ACProgressFlower dialog = new ACProgressFlower(context, R.style.dialog);
        dialog.setText(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
