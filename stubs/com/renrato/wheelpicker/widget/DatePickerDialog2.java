// Stand-in for the maker's unserved wheelpicker library: a date dialog on Android's DatePickerDialog that
// hands the picked date to a ResultHandler as "yyyy-MM-dd".
package com.renrato.wheelpicker.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog2 {
    public interface ResultHandler {
        void handle(String date);
    }

    /** The date the dialog opens on; months and days count from 1. */
    public static class Picker {
        private final DatePicker picker;

        Picker(DatePicker picker) { this.picker = picker; }

        public void setCurrentYear(String year) { picker.updateDate(Integer.parseInt(year), picker.getMonth(), picker.getDayOfMonth()); }

        public void setCurrentMonth(String month) { picker.updateDate(picker.getYear(), Integer.parseInt(month) - 1, picker.getDayOfMonth()); }

        public void setCurrentDay(String day) { picker.updateDate(picker.getYear(), picker.getMonth(), Integer.parseInt(day)); }
    }

    private final DatePickerDialog dialog;
    private ResultHandler resultHandler;

    private DatePickerDialog2(Activity activity) {
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (resultHandler != null) resultHandler.handle(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public static DatePickerDialog2 create(Activity activity) { return new DatePickerDialog2(activity); }

    public void setResultHandler(ResultHandler resultHandler) { this.resultHandler = resultHandler; }

    public Picker getDatePicker() { return new Picker(dialog.getDatePicker()); }

    public void show() { dialog.show(); }
}
