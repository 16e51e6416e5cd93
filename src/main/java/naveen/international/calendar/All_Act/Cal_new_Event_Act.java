package naveen.international.calendar.All_Act;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;

import app.events.CalendarWriter;
import app.models.CalendarEvent;
import app.text.DayCodeStore;
import calendar.events.CalendarSettings;
import mb.CalendarAccount;
import naveen.international.calendar.R;

/**
 * The event editor: a new event (on the day of the "day_code" extra, or today) or the stored one of
 * "event_id" (shown at its occurrence "event_occurrence_ts"); saves, schedules its reminder, or deletes it.
 */
public class Cal_new_Event_Act extends AppCompatActivity {
    public CalendarWriter writer;
    public CalendarEvent mEvent;
    /** Start of the shown occurrence, so an edit of a repeating event moves the series by the same amount. */
    public long shownStartTs;
    public DateTime mEventStartDateTime;
    public DateTime mEventEndDateTime;
    public ArrayList<CalendarAccount> eventTypes;
    public EditText titleView, locationView, descriptionView, reminderView;
    public CheckBox allDayView;
    public TextView startDateView, startTimeView, endDateView, endTimeView;
    public Spinner typeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_event);
        writer = CalendarSettings.getCalendarWriter(this);
        titleView = findViewById(R.id.event_title);
        locationView = findViewById(R.id.event_location);
        descriptionView = findViewById(R.id.event_description);
        reminderView = findViewById(R.id.event_reminder);
        allDayView = findViewById(R.id.event_all_day);
        startDateView = findViewById(R.id.event_start_date);
        startTimeView = findViewById(R.id.event_start_time);
        endDateView = findViewById(R.id.event_end_date);
        endTimeView = findViewById(R.id.event_end_time);
        typeView = findViewById(R.id.event_type);

        long eventId = getIntent().getLongExtra("event_id", 0L);
        mEvent = eventId != 0L ? writer.getEventById(eventId) : null;
        if (mEvent != null) {
            setTitle(R.string.edit_event);
            long occurrence = getIntent().getLongExtra("event_occurrence_ts", 0L);
            shownStartTs = occurrence != 0L ? occurrence : mEvent.startTs;
            mEventStartDateTime = new DateTime(shownStartTs * 1000L);
            mEventEndDateTime = new DateTime((shownStartTs + mEvent.endTs - mEvent.startTs) * 1000L);
            titleView.setText(mEvent.title);
            locationView.setText(mEvent.location);
            descriptionView.setText(mEvent.description);
            allDayView.setChecked(mEvent.isAllDay());
            if (mEvent.reminder1Minutes != -1) {
                reminderView.setText(String.valueOf(mEvent.reminder1Minutes));
            }
        } else {
            setTitle(R.string.new_event);
            mEvent = new CalendarEvent();
            findViewById(R.id.event_delete).setVisibility(View.GONE);
            String dayCode = getIntent().getStringExtra("day_code");
            DateTime now = new DateTime();
            DateTime day = dayCode != null ? DayCodeStore.INSTANCE.getDateTimeFromCode(dayCode) : now;
            mEventStartDateTime = day.withTime(now.getHourOfDay(), 0, 0, 0).plusHours(1);
            mEventEndDateTime = mEventStartDateTime.plusHours(1);
        }

        eventTypes = writer.getAccounts();
        ArrayList<String> typeTitles = new ArrayList<>();
        int selectedType = 0;
        for (CalendarAccount type : eventTypes) {
            if (type.id == mEvent.eventType) {
                selectedType = typeTitles.size();
            }
            typeTitles.add(type.title);
        }
        typeView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeTitles));
        typeView.setSelection(selectedType);

        allDayView.setOnCheckedChangeListener((button, checked) -> updateDateTimeViews());
        startDateView.setOnClickListener(v -> pickDate(true));
        endDateView.setOnClickListener(v -> pickDate(false));
        startTimeView.setOnClickListener(v -> pickTime(true));
        endTimeView.setOnClickListener(v -> pickTime(false));
        findViewById(R.id.event_save).setOnClickListener(v -> saveEvent());
        findViewById(R.id.event_delete).setOnClickListener(v -> deleteEvent());
        updateDateTimeViews();
    }

    /** A date picker whose weeks start on Sunday or Monday as the settings say. */
    public void pickDate(final boolean start) {
        DateTime shown = start ? mEventStartDateTime : mEventEndDateTime;
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            if (start) {
                long duration = mEventEndDateTime.getMillis() - mEventStartDateTime.getMillis();
                mEventStartDateTime = mEventStartDateTime.withDate(year, month + 1, day);
                mEventEndDateTime = mEventStartDateTime.plus(duration);
            } else {
                mEventEndDateTime = mEventEndDateTime.withDate(year, month + 1, day);
            }
            updateDateTimeViews();
        }, shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth());
        dialog.getDatePicker().setFirstDayOfWeek(CalendarSettings.getSettings(this).isSundayFirst() ? 1 : 2);
        dialog.show();
    }

    /** A time picker in the 12- or 24-hour clock of the settings. */
    public void pickTime(final boolean start) {
        DateTime shown = start ? mEventStartDateTime : mEventEndDateTime;
        new TimePickerDialog(this, (picker, hour, minute) -> {
            if (start) {
                long duration = mEventEndDateTime.getMillis() - mEventStartDateTime.getMillis();
                mEventStartDateTime = mEventStartDateTime.withTime(hour, minute, 0, 0);
                mEventEndDateTime = mEventStartDateTime.plus(duration);
            } else {
                mEventEndDateTime = mEventEndDateTime.withTime(hour, minute, 0, 0);
            }
            updateDateTimeViews();
        }, shown.getHourOfDay(), shown.getMinuteOfHour(), CalendarSettings.getSettings(this).use24HourFormat()).show();
    }

    public void updateDateTimeViews() {
        String timePattern = CalendarSettings.getSettings(this).use24HourFormat() ? "HH:mm" : "hh:mm a";
        startDateView.setText(DateTimeFormat.mediumDate().print(mEventStartDateTime));
        endDateView.setText(DateTimeFormat.mediumDate().print(mEventEndDateTime));
        startTimeView.setText(DateTimeFormat.forPattern(timePattern).print(mEventStartDateTime));
        endTimeView.setText(DateTimeFormat.forPattern(timePattern).print(mEventEndDateTime));
        int timeVisibility = allDayView.isChecked() ? View.GONE : View.VISIBLE;
        startTimeView.setVisibility(timeVisibility);
        endTimeView.setVisibility(timeVisibility);
    }

    /** Refuses an empty title; else stores the event and schedules its reminder. */
    public void saveEvent() {
        String title = titleView.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean allDay = allDayView.isChecked();
        DateTime start = allDay ? mEventStartDateTime.withTimeAtStartOfDay() : mEventStartDateTime;
        DateTime end = allDay ? mEventEndDateTime.withTimeAtStartOfDay() : mEventEndDateTime;
        long startTs = start.getMillis() / 1000L;
        long endTs = end.getMillis() / 1000L;
        if (mEvent.id != null) {
            // an occurrence moved by the edit moves its whole series by the same amount
            long shift = startTs - shownStartTs;
            endTs = mEvent.startTs + shift + (endTs - startTs);
            startTs = mEvent.startTs + shift;
        }
        mEvent.title = title;
        mEvent.location = locationView.getText().toString();
        mEvent.description = descriptionView.getText().toString();
        mEvent.startTs = startTs;
        mEvent.endTs = endTs;
        mEvent.flags = allDay ? mEvent.flags | CalendarEvent.FLAG_ALL_DAY : mEvent.flags & ~CalendarEvent.FLAG_ALL_DAY;
        String reminder = reminderView.getText().toString().trim();
        mEvent.reminder1Minutes = reminder.isEmpty() ? -1 : Integer.parseInt(reminder);
        if (typeView.getSelectedItemPosition() >= 0) {
            mEvent.eventType = eventTypes.get(typeView.getSelectedItemPosition()).id;
        }
        if (mEvent.id == null) {
            mEvent.id = writer.insertEvent(mEvent);
        } else {
            writer.updateEvent(mEvent);
        }
        CalendarSettings.scheduleNextEventReminder(this, mEvent, true);
        Toast.makeText(this, R.string.event_saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void deleteEvent() {
        writer.deleteEvent(mEvent.id);
        Toast.makeText(this, R.string.event_deleted, Toast.LENGTH_SHORT).show();
        finish();
    }
}
