/*
 * A progress dialog of the ACProgressFlower kind, created with the app's R.style.dialog theme.
 */
package com.renrato.superpei.view;

import android.content.Context;

import com.renrato.superpei.Common.View.ACProgressFlower;
import com.renrato.superpei.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends ACProgressFlower {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }
}
