// Stand-in for the maker's unserved wheelpicker library: a province/city dialog (the app's own CityPicker
// wheels in an AlertDialog) that hands the picked place, "province-city", to an OnPickListener.
package com.renrato.wheelpicker.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renrato.superpei.Common.Utils.CityPicker.CityPicker;

public class WheelPickerDialog {
    public interface OnPickListener {
        void onPick(String result);
    }

    private final Activity activity;
    private OnPickListener onPickListener;

    private WheelPickerDialog(Activity activity) { this.activity = activity; }

    public static WheelPickerDialog create(Activity activity) { return new WheelPickerDialog(activity); }

    public void setOnPickListener(OnPickListener onPickListener) { this.onPickListener = onPickListener; }

    public void show() {
        final CityPicker picker = new CityPicker(activity);
        new AlertDialog.Builder(activity).setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onPickListener != null) onPickListener.onPick(picker.getCity_string());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
