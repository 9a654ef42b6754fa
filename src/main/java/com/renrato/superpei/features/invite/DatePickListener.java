/*
 * Chains two pickers for the invite time. After a date is set, it opens a 24-hour TimePickerDialog
 * preset to now's hour and minute. When a time is set, it builds a Joda DateTime from all five
 * stored fields, stores it in activity.meetTime and writes it on the time button.
 */
package com.renrato.superpei.features.invite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import org.joda.time.DateTime;

/**
 * 选定日期后接着选时间，填入 meetTime 和时间按钮
 */
class DatePickListener implements DatePickerDialog.OnDateSetListener {

    private final InviteActivity activity;
    /**
     * A shared buffer that needs at least five slots: year, month 1-12, day, hour and minute.
     */
    private final int[] date;
    private final DateTime now;

    DatePickListener(InviteActivity activity, int[] date, DateTime now) {
        this.activity = activity;
        this.date = date;
        this.now = now;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        date[0] = year;
        // DatePicker months run 0-11 and Joda months 1-12, so January's 0 becomes 1.
        date[1] = monthOfYear + 1;
        date[2] = dayOfMonth;
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                date[3] = hourOfDay;
                date[4] = minute;
                // The five-argument Joda constructor uses the default time zone, with seconds and
                // milliseconds at zero.
                DateTime time = new DateTime(date[0], date[1], date[2], date[3], date[4]);
                activity.meetTime = time.toDate();
                activity.mTimeButton.setText(time.toString("yyyy-MM-dd HH:mm"));
            }
        }, now.getHourOfDay(), now.getMinuteOfHour(), true).show();
    }
}
