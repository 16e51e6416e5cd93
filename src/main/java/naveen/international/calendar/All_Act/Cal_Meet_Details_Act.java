/*
 * Builds one new meeting in a form. setUp makes a fresh CalendarEvent in the device time zone and
 * sets the two DateTime fields, then binds the views. Each picker listener changes those fields
 * and calls updateViews to redraw every date and time. A time zone result gives the same
 * wall-clock times the new zone. saveMeeting turns the fields into second timestamps, inserts the
 * event through the calendar writer and closes the screen.
 */
package naveen.international.calendar.All_Act;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.util.Calendar;

import app.calendar.handlers.EndDatePickerClick;
import app.calendar.handlers.EndTimePickerClick;
import app.calendar.handlers.MeetingSwitchCheckedListener;
import app.calendar.handlers.TimeZoneClick;
import app.models.CalendarEvent;
import calendar.events.CalendarSettings;
import naveen.international.calendar.R;

/**
 * Adds a meeting: title, description, start and end in a chosen time zone (Cal_TimeZone_Act), all day
 * or not; it is saved as an event whose source names the signed-in account and "(meeting)".
 */
public class Cal_Meet_Details_Act extends AppCompatActivity {
    /**
     * Theme passed to every date and time picker dialog this form opens.
     */
    public int dialogTheme = R.style.AlertDialog;
    public CalendarEvent mEvent;
    public DateTime mEventStartDateTime;
    public DateTime mEventEndDateTime;
    public EditText titleView, descriptionView;
    public TextView startDateView, startTimeView, endDateView, endTimeView, timeZoneView;

    /**
     * Moving the start keeps the length. For example, a 10:00–11:30 meeting moved to the next day
     * still ends at 11:30 on that day. DatePickerDialog months count from 0 and Joda's from 1,
     * hence month + 1.
     */
    public final DatePickerDialog.OnDateSetListener startDateSetListener = (picker, year, month, day) -> {
        long duration = mEventEndDateTime.getMillis() - mEventStartDateTime.getMillis();
        mEventStartDateTime = mEventStartDateTime.withDate(year, month + 1, day);
        mEventEndDateTime = mEventStartDateTime.plus(duration);
        updateViews();
    };
    public final TimePickerDialog.OnTimeSetListener startTimeSetListener = (picker, hour, minute) -> {
        long duration = mEventEndDateTime.getMillis() - mEventStartDateTime.getMillis();
        mEventStartDateTime = mEventStartDateTime.withTime(hour, minute, 0, 0);
        mEventEndDateTime = mEventStartDateTime.plus(duration);
        updateViews();
    };
    /**
     * The end listeners change only the end, so the duration changes with them.
     */
    public final DatePickerDialog.OnDateSetListener endDateSetListener = (picker, year, month, day) -> {
        mEventEndDateTime = mEventEndDateTime.withDate(year, month + 1, day);
        updateViews();
    };
    public final TimePickerDialog.OnTimeSetListener endTimeSetListener = (picker, hour, minute) -> {
        mEventEndDateTime = mEventEndDateTime.withTime(hour, minute, 0, 0);
        updateViews();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    /** Binds the meeting form; Cal_new_Event_Act binds its own. */
    public void setUp() {
        setContentView(R.layout.activity_meet_details);
        setTitle(R.string.new_meeting);
        mEvent = new CalendarEvent();
        // The event starts in the device's default zone until Cal_TimeZone_Act returns another.
        mEvent.timeZone = DateTimeZone.getDefault().getID();
        // The start is rounded to the next full hour. For example, at 14:37 withTime gives 14:00
        // and plusHours gives 15:00, so the end is 16:00. At 23:37 the start becomes 00:00 of the
        // next day.
        mEventStartDateTime = new DateTime().withTime(new DateTime().getHourOfDay(), 0, 0, 0).plusHours(1);
        mEventEndDateTime = mEventStartDateTime.plusHours(1);

        titleView = findViewById(R.id.meeting_title);
        descriptionView = findViewById(R.id.meeting_description);
        timeZoneView = findViewById(R.id.meeting_time_zone);
        timeZoneView.setText(mEvent.getTimeZone());
        timeZoneView.setOnClickListener(new TimeZoneClick(this));
        ((CompoundButton) findViewById(R.id.meeting_all_day)).setOnCheckedChangeListener(new MeetingSwitchCheckedListener(this));
        findViewById(R.id.meeting_save).setOnClickListener(v -> saveMeeting());
        // This must come after the two DateTime fields are set, because bindPickers ends with
        // updateViews, which prints them.
        bindPickers(R.id.meeting_start_date, R.id.meeting_start_time, R.id.meeting_end_date, R.id.meeting_end_time);
    }

    /** A start picker keeps the duration; the end pickers are EndDatePickerClick and EndTimePickerClick. */
    public void bindPickers(int startDate, int startTime, int endDate, int endTime) {
        startDateView = findViewById(startDate);
        startTimeView = findViewById(startTime);
        endDateView = findViewById(endDate);
        endTimeView = findViewById(endTime);
        startDateView.setOnClickListener(v -> {
            // The picker gets a 0-based month, hence getMonthOfYear() - 1.
            DatePickerDialog dialog = new DatePickerDialog(this, dialogTheme, startDateSetListener,
                    mEventStartDateTime.getYear(), mEventStartDateTime.getMonthOfYear() - 1, mEventStartDateTime.getDayOfMonth());
            // The calendar's week follows the app's Sunday-first setting and falls back to Monday.
            dialog.getDatePicker().setFirstDayOfWeek(CalendarSettings.getSettings(this).isSundayFirst() ? Calendar.SUNDAY : Calendar.MONDAY);
            dialog.show();
        });
        startTimeView.setOnClickListener(v -> new TimePickerDialog(this, dialogTheme, startTimeSetListener,
                mEventStartDateTime.getHourOfDay(), mEventStartDateTime.getMinuteOfHour(),
                CalendarSettings.getSettings(this).use24HourFormat()).show());
        endDateView.setOnClickListener(new EndDatePickerClick(this));
        endTimeView.setOnClickListener(new EndTimePickerClick(this));
        updateViews();
    }

    /** The switch makes the meeting last whole days: the times are hidden. */
    public void onSwitchToggled(boolean allDay) {
        // Sets or clears only the all-day bit and leaves any other flags as they were.
        mEvent.flags = allDay ? mEvent.flags | CalendarEvent.FLAG_ALL_DAY : mEvent.flags & ~CalendarEvent.FLAG_ALL_DAY;
        updateViews();
    }

    /** The chosen time zone (request code 1) keeps the shown wall-clock times. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data for request code 1 is used. Any other result
        // goes only to super.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mEvent.timeZone = data.getStringExtra("time_zone");
            DateTimeZone zone = DateTimeZone.forID(mEvent.timeZone);
            // withZoneRetainFields keeps the shown fields, so 15:00 stays 15:00 in the new zone.
            // The instant moves by the difference between the two offsets.
            mEventStartDateTime = mEventStartDateTime.withZoneRetainFields(zone);
            mEventEndDateTime = mEventEndDateTime.withZoneRetainFields(zone);
            timeZoneView.setText(mEvent.getTimeZone());
            updateViews();
        }
    }

    public void updateViews() {
        // In 12-hour mode the pattern prints 15:00 as 03:00 PM.
        String timePattern = CalendarSettings.getSettings(this).use24HourFormat() ? "HH:mm" : "hh:mm a";
        startDateView.setText(DateTimeFormat.mediumDate().print(mEventStartDateTime));
        endDateView.setText(DateTimeFormat.mediumDate().print(mEventEndDateTime));
        startTimeView.setText(DateTimeFormat.forPattern(timePattern).print(mEventStartDateTime));
        endTimeView.setText(DateTimeFormat.forPattern(timePattern).print(mEventEndDateTime));
        // An all-day meeting hides only the two time views; the dates stay shown.
        int timeVisibility = mEvent.isAllDay() ? View.GONE : View.VISIBLE;
        startTimeView.setVisibility(timeVisibility);
        endTimeView.setVisibility(timeVisibility);
    }

    public void saveMeeting() {
        mEvent.title = titleView.getText().toString().trim();
        mEvent.description = descriptionView.getText().toString();
        // For an all-day meeting the wall-clock date is moved into the device's default zone and
        // set to its start of day. The stored start is then that local day's start, whatever zone
        // was chosen.
        DateTime start = mEvent.isAllDay() ? mEventStartDateTime.withZoneRetainFields(DateTimeZone.getDefault()).withTimeAtStartOfDay() : mEventStartDateTime;
        DateTime end = mEvent.isAllDay() ? mEventEndDateTime.withZoneRetainFields(DateTimeZone.getDefault()).withTimeAtStartOfDay() : mEventEndDateTime;
        // Timestamps are stored in seconds. Division truncates the milliseconds, which withTime
        // has already set to zero.
        mEvent.startTs = start.getMillis() / 1000L;
        mEvent.endTs = end.getMillis() / 1000L;
        // The source is the stored "email" preference followed by " (meeting)".
        mEvent.source = PreferenceManager.getDefaultSharedPreferences(this).getString("email", "") + " (meeting)";
        // The id returned by insertEvent is kept on mEvent.
        mEvent.id = CalendarSettings.getCalendarWriter(this).insertEvent(mEvent);
        Toast.makeText(this, R.string.meeting_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
