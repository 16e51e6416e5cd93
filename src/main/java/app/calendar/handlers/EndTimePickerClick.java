/*
 * Hides the keyboard and opens a time picker set to the meeting's end hour and minute. The picked
 * time goes to endTimeSetListener, and the calendar settings choose between a 24-hour and an AM/PM
 * clock.
 */
package app.calendar.handlers;

import android.app.TimePickerDialog;
import android.view.View;

import naveen.international.calendar.All_Act.Cal_Meet_Details_Act;

import calendar.events.CalendarSettings;
import naveen.international.calendar.All_Act.Cal_All_Countrys_Act;

public final class EndTimePickerClick implements View.OnClickListener {
    public final Cal_Meet_Details_Act activity;

    public EndTimePickerClick(Cal_Meet_Details_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Cal_Meet_Details_Act details = activity;
        Cal_All_Countrys_Act.hideKeyboard(details);
        // getHourOfDay gives 0 to 23, the range TimePickerDialog takes in either display format;
        // for example, 2:30 PM is passed as hour 14, minute 30.
        new TimePickerDialog(details, details.dialogTheme, details.endTimeSetListener,
                details.mEventEndDateTime.getHourOfDay(),
                details.mEventEndDateTime.getMinuteOfHour(),
                CalendarSettings.getSettings(details).use24HourFormat()).show();
    }
}
