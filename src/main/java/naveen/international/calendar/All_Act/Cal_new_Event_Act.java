/*
 * Builds the event form from either a stored event or a fresh one, fills the type spinner from the
 * writer's accounts, and on save writes the form back through CalendarWriter, inserting or
 * updating depending on whether the event has an id. setUp must run first, because it sets writer,
 * the views, mEvent and the two DateTime fields that saveEvent and the inherited pickers read. The
 * form holds DateTime values in milliseconds while events store seconds since the epoch, so every
 * crossing between them multiplies or divides by 1000.
 */
package naveen.international.calendar.All_Act;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import org.joda.time.DateTime;

import java.util.ArrayList;

import app.calendar.handlers.MeetingSwitchCheckedListener;
import app.events.CalendarWriter;
import app.models.CalendarEvent;
import app.text.DayCodeStore;
import calendar.events.CalendarSettings;
import mb.CalendarAccount;
import naveen.international.calendar.R;

/**
 * The event editor: a new event (on the day of the "day_code" extra, or today) or the stored one of
 * "event_id" (shown at its occurrence "event_occurrence_ts"); saves, schedules its reminder, or deletes it.
 * Its date and time pickers are the meeting form's.
 */
public class Cal_new_Event_Act extends Cal_Meet_Details_Act {
    /**
     * Set in setUp; it reads and writes events and also lists the event types offered in the
     * spinner.
     */
    public CalendarWriter writer;
    /** Start of the shown occurrence, so an edit of a repeating event moves the series by the same amount. */
    public long shownStartTs;
    /**
     * Kept in the same order as the spinner's titles, so a spinner position indexes straight into
     * this list.
     */
    public ArrayList<CalendarAccount> eventTypes;
    public EditText locationView, reminderView;
    public Spinner typeView;

    @Override
    public void setUp() {
        setContentView(R.layout.activity_new_event);
        writer = CalendarSettings.getCalendarWriter(this);
        titleView = findViewById(R.id.event_title);
        locationView = findViewById(R.id.event_location);
        descriptionView = findViewById(R.id.event_description);
        reminderView = findViewById(R.id.event_reminder);
        CheckBox allDayView = findViewById(R.id.event_all_day);
        typeView = findViewById(R.id.event_type);

        // 0 means no event was passed; an id with no stored event also falls through to the
        // new-event branch.
        long eventId = getIntent().getLongExtra("event_id", 0L);
        mEvent = eventId != 0L ? writer.getEventById(eventId) : null;
        if (mEvent != null) {
            setTitle(R.string.edit_event);
            // 0 when the extra is absent, in which case the series start itself is shown.
            long occurrence = getIntent().getLongExtra("event_occurrence_ts", 0L);
            shownStartTs = occurrence != 0L ? occurrence : mEvent.startTs;
            mEventStartDateTime = new DateTime(shownStartTs * 1000L);
            // The end keeps the stored duration after the shown start: stored 1000..4600 shown at
            // 87400 gives 87400..91000.
            mEventEndDateTime = new DateTime((shownStartTs + mEvent.endTs - mEvent.startTs) * 1000L);
            titleView.setText(mEvent.title);
            locationView.setText(mEvent.location);
            descriptionView.setText(mEvent.description);
            allDayView.setChecked(mEvent.isAllDay());
            // -1 marks no reminder and leaves the field empty; saveEvent maps an empty field back
            // to -1.
            if (mEvent.reminder1Minutes != -1) {
                reminderView.setText(String.valueOf(mEvent.reminder1Minutes));
            }
        } else {
            setTitle(R.string.new_event);
            mEvent = new CalendarEvent();
            // A new event has nothing to delete, and hiding the button keeps deleteEvent from
            // running with a null id.
            findViewById(R.id.event_delete).setVisibility(View.GONE);
            String dayCode = getIntent().getStringExtra("day_code");
            DateTime now = new DateTime();
            DateTime day = dayCode != null ? DayCodeStore.INSTANCE.getDateTimeFromCode(dayCode) : now;
            // Starts at the next whole hour, capped at 23: at 14:35 the form shows 15:00 to 16:00,
            // and at 23:10 it shows 23:00 to 00:00 the next day.
            mEventStartDateTime = day.withTime(Math.min(now.getHourOfDay() + 1, 23), 0, 0, 0);
            mEventEndDateTime = mEventStartDateTime.plusHours(1);
        }

        eventTypes = writer.getAccounts();
        ArrayList<String> typeTitles = new ArrayList<>();
        int selectedType = 0;
        for (CalendarAccount type : eventTypes) {
            // selectedType is the index the matching title is about to get; with no match the
            // first type stays selected.
            if (type.id == mEvent.eventType) {
                selectedType = typeTitles.size();
            }
            typeTitles.add(type.title);
        }
        typeView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeTitles));
        typeView.setSelection(selectedType);

        allDayView.setOnCheckedChangeListener(new MeetingSwitchCheckedListener(this));
        findViewById(R.id.event_save).setOnClickListener(v -> saveEvent());
        findViewById(R.id.event_delete).setOnClickListener(v -> deleteEvent());
        bindPickers(R.id.event_start_date, R.id.event_start_time, R.id.event_end_date, R.id.event_end_time);
    }

    /** Refuses an empty title; else stores the event and schedules its reminder. */
    public void saveEvent() {
        String title = titleView.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.title_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean allDay = mEvent.isAllDay();
        // All-day events are stored from the start of each day, dropping the picked times.
        DateTime start = allDay ? mEventStartDateTime.withTimeAtStartOfDay() : mEventStartDateTime;
        DateTime end = allDay ? mEventEndDateTime.withTimeAtStartOfDay() : mEventEndDateTime;
        long startTs = start.getMillis() / 1000L;
        long endTs = end.getMillis() / 1000L;
        if (mEvent.id != null) {
            // an occurrence moved by the edit moves its whole series by the same amount
            long shift = startTs - shownStartTs;
            // Computed before startTs is reassigned, since it needs the form's duration. Example:
            // series start 1000, shown at 87400, moved to 91000 gives a shift of 3600, so the new
            // start is 4600.
            endTs = mEvent.startTs + shift + (endTs - startTs);
            startTs = mEvent.startTs + shift;
        }
        mEvent.title = title;
        mEvent.location = locationView.getText().toString();
        mEvent.description = descriptionView.getText().toString();
        mEvent.startTs = startTs;
        mEvent.endTs = endTs;
        String reminder = reminderView.getText().toString().trim();
        mEvent.reminder1Minutes = reminder.isEmpty() ? -1 : Integer.parseInt(reminder);
        // The position is -1 when nothing is selected, for example with no types; the stored type
        // is then kept.
        if (typeView.getSelectedItemPosition() >= 0) {
            mEvent.eventType = eventTypes.get(typeView.getSelectedItemPosition()).id;
        }
        if (mEvent.id == null) {
            // The generated row id is written back onto the event.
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
