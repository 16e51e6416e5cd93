/*
 * Hides the keyboard and opens a date picker set to the meeting's current end date. The chosen
 * date goes to the activity's endDateSetListener. The picker's first day of the week follows the
 * Sunday-first calendar setting.
 */
package app.calendar.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import naveen.international.calendar.All_Act.Cal_Meet_Details_Act;

import calendar.events.CalendarSettings;
import kotlin.jvm.internal.Intrinsics;
import naveen.international.calendar.All_Act.Cal_All_Countrys_Act;

public final class EndDatePickerClick implements View.OnClickListener {
    public final Cal_Meet_Details_Act activity;

    public EndDatePickerClick(Cal_Meet_Details_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Cal_Meet_Details_Act details = activity;
        Cal_All_Countrys_Act.hideKeyboard(details);
        // Joda months are 1-based, DatePicker months are 0-based
        DatePickerDialog datepicker = new DatePickerDialog(details, details.dialogTheme, details.endDateSetListener,
                details.mEventEndDateTime.getYear(),
                details.mEventEndDateTime.getMonthOfYear() - 1,
                details.mEventEndDateTime.getDayOfMonth());
        DatePicker picker = datepicker.getDatePicker();
        // Throws here if getDatePicker returned null, before any setting is applied to it.
        Intrinsics.checkNotNullExpressionValue(picker, "datepicker.datePicker");
        // java.util.Calendar uses SUNDAY = 1 and MONDAY = 2; Monday is used whenever
        // isSundayFirst() returns false.
        picker.setFirstDayOfWeek(!CalendarSettings.getSettings(details).isSundayFirst() ? Calendar.MONDAY : Calendar.SUNDAY);
        datepicker.show();
    }
}
