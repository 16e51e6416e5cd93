/*
 * Opens the time zone picker for the meeting being edited. The event's current time zone is passed
 * as the "current_time_zone" extra, and the picker's result is awaited with request code 1.
 */
package app.calendar.handlers;

import android.content.Intent;
import android.view.View;

import app.models.CalendarEvent;

import naveen.international.calendar.All_Act.Cal_Meet_Details_Act;
import naveen.international.calendar.All_Act.Cal_TimeZone_Act;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneClick implements View.OnClickListener {
    public final Cal_Meet_Details_Act activity;

    public TimeZoneClick(Cal_Meet_Details_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Cal_Meet_Details_Act details = activity;
        Intent intent = new Intent(details, Cal_TimeZone_Act.class);
        CalendarEvent calendarEvent = details.mEvent;
        // mEvent is a late-initialised property; while it is still null, Intrinsics throws
        // UninitializedPropertyAccessException and the picker never opens.
        if (calendarEvent != null) {
            intent.putExtra("current_time_zone", calendarEvent.getTimeZone());
            activity.startActivityForResult(intent, 1);
        } else {
            Intrinsics.throwUninitializedProperty("mEvent");
            throw null;
        }
    }
}
