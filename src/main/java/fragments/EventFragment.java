package fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.events.EventImporter;
import app.models.CalendarEvent;
import app.text.DayCodeStore;
import calendar.events.CalendarSettings;
import naveen.international.calendar.All_Act.Cal_Detail_Holiday_Act;
import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.All_Act.Cal_new_Event_Act;
import naveen.international.calendar.R;
import utils.AppLauncherUtils;

/**
 * One calendar view of the home screen: the events of the period from anchor, with previous/next.
 * Argument "day_code" (yyyyMMdd) or "week_start_date_time" (ISO) picks the first period, else today.
 */
public abstract class EventFragment extends Fragment {
    /** First day of the shown period; for the day-based views the shown day. */
    public LocalDate anchor;
    /**
     * Null until onCreateView. reloadEvents uses that to tell whether the view exists yet.
     */
    public LinearLayout content;

    /** The first day of the period holding the given day: the day itself unless a view says otherwise. */
    LocalDate align(LocalDate day) {
        return day;
    }

    /** The anchor the given number of previous/next taps away: months unless a view says otherwise. */
    LocalDate step(int periods) {
        // Overridden by DailyFragment to step by days.
        return anchor.plusMonths(periods);
    }

    /** The first day whose events are read: the anchor, unless a view says otherwise. */
    LocalDate start() {
        return anchor;
    }

    /** The day after the shown period. */
    abstract LocalDate end();

    abstract String title();

    /** Adds the views of the period to content; the events are sorted by start. */
    abstract void show(List<CalendarEvent> events);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are optional; with none, the view opens on today.
        String dayCode = args == null ? null : args.getString("day_code");
        String weekStart = args == null ? null : args.getString("week_start_date_time");
        LocalDate day = LocalDate.now();
        if (dayCode != null) {
            // day_code wins when both arguments are given.
            day = DayCodeStore.INSTANCE.getDateTimeFromCode(dayCode).toLocalDate();
        } else if (weekStart != null) {
            day = DateTime.parse(weekStart).toLocalDate();
        }
        // Aligned to the first day of the view's period.
        anchor = align(day);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_period, container, false);
        content = view.findViewById(R.id.period_content);
        view.setBackgroundColor(CalendarSettings.getSettings(requireContext()).getBackgroundColor());
        ((TextView) view.findViewById(R.id.period_previous)).setTextColor(CalendarSettings.getSettings(requireContext()).getTextColor());
        ((TextView) view.findViewById(R.id.period_next)).setTextColor(CalendarSettings.getSettings(requireContext()).getTextColor());
        // step reads the anchor at tap time, so repeated taps keep moving from the new period.
        view.findViewById(R.id.period_previous).setOnClickListener(v -> moveTo(step(-1)));
        view.findViewById(R.id.period_next).setOnClickListener(v -> moveTo(step(1)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so events changed in another screen show on return.
        reloadEvents();
        updateToolbar();
    }

    /** Reads the period's events again and redraws it; a view not made yet loads when it is. */
    public void reloadEvents() {
        // Before onCreateView there is nothing to draw into. onResume loads the events once the
        // view exists.
        if (content == null) {
            return;
        }
        List<CalendarEvent> events = new ArrayList<>(
                CalendarSettings.getCalendarWriter(requireContext()).getEventsBetween(seconds(start()), seconds(end())));
        // Events with the same start are ordered by title, so the order is the same on every
        // reload.
        events.sort(Comparator.comparingLong((CalendarEvent e) -> e.startTs).thenComparing(e -> e.title));
        // Cleared right before drawing, so reloading never stacks a second copy of the views.
        content.removeAllViews();
        show(events);
    }

    public void updateToolbar() {
        AppLauncherUtils.setActionBarTitle(home(), title(), 0);
    }

    public boolean isGoToTodayVisible() {
        // Compared after alignment, so any anchor inside today's period hides the go-to-today
        // action.
        return !anchor.equals(align(LocalDate.now()));
    }

    public void goToToday() {
        moveTo(LocalDate.now());
    }

    /** A date picker on the selected day; the view moves to the picked date. */
    public void showGoToDateDialog() {
        LocalDate day = DayCodeStore.INSTANCE.getDateTimeFromCode(getSelectedDay()).toLocalDate();
        // DatePickerDialog months are 0-based and Joda's are 1-based, hence the +1 here and the -1
        // below.
        new DatePickerDialog(requireActivity(), (picker, year, month, dayOfMonth) -> moveTo(new LocalDate(year, month + 1, dayOfMonth)),
                day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth()).show();
    }

    /** The day code a new event opens on: today when it is shown, else the period's first day. */
    public String getSelectedDay() {
        LocalDate today = LocalDate.now();
        // Today counts as shown when start() <= today < end().
        return dayCode(!today.isBefore(start()) && today.isBefore(end()) ? today : start());
    }

    public void moveTo(LocalDate day) {
        anchor = align(day);
        reloadEvents();
        updateToolbar();
        // The go-to-today menu item follows whether today is still in view.
        home().setMenuVisible(isGoToTodayVisible());
    }

    Cal_Home_Act home() {
        return (Cal_Home_Act) requireActivity();
    }

    static String dayCode(LocalDate day) {
        return DayCodeStore.INSTANCE.getDayCode(seconds(day));
    }

    static long seconds(LocalDate day) {
        // Seconds since the epoch at the day's start in the default time zone.
        return day.toDateTimeAtStartOfDay().getMillis() / 1000L;
    }

    /** The events that start on the day or run into it; an all-day event's endTs is the start of its last day. */
    static List<CalendarEvent> eventsOn(List<CalendarEvent> events, LocalDate day) {
        long from = seconds(day);
        long to = seconds(day.plusDays(1));
        List<CalendarEvent> result = new ArrayList<>();
        for (CalendarEvent event : events) {
            // Kept when the event starts before the day ends and either starts in it, ends after
            // its midnight, or is all-day with its last day here. So 23:00–01:00 shows on both
            // days, but an event ending exactly at midnight does not show on the next day.
            if (event.startTs < to && (event.startTs >= from || event.endTs > from || event.isAllDay() && event.endTs == from)) {
                result.add(event);
            }
        }
        return result;
    }

    /** Opens a day of a month or year view as a daily view on top; back returns to this one. */
    void onDayClick(LocalDate day) {
        Cal_Home_Act home = home();
        DailyFragment fragment = new DailyFragment();
        Bundle args = new Bundle();
        args.putString("day_code", dayCode(day));
        fragment.setArguments(args);
        home.fragmentStack.add(fragment);
        // commitNow runs the new fragment's onCreate at once, so its anchor is set before
        // isGoToTodayVisible reads it below.
        home.getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment).commitNow();
        home.findCachedView(R.id.addEventButton).setVisibility(View.VISIBLE);
        home.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        home.setMenuVisible(fragment.isGoToTodayVisible());
    }

    /** Holidays (source imported-ics) open their detail screen, other events the editor. */
    void openEvent(CalendarEvent event) {
        Intent intent;
        // With the constant first, an event whose source is null goes to the editor.
        if (EventImporter.SOURCE_IMPORTED_ICS.equals(event.source)) {
            intent = new Intent(getActivity(), Cal_Detail_Holiday_Act.class);
            intent.putExtra("title", event.title);
            intent.putExtra("description", event.description);
        } else {
            intent = new Intent(getActivity(), Cal_new_Event_Act.class);
            // Put as a long extra whatever the type of id.
            intent.putExtra("event_id", (long) event.id);
        }
        startActivity(intent);
    }

    TextView text(String value, float size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(CalendarSettings.getSettings(requireContext()).getTextColor());
        return view;
    }

    /** A bold day heading. */
    void addHeading(LocalDate day, String pattern) {
        TextView heading = text(day.toString(pattern), 16);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        heading.setPadding(8, 16, 8, 4);
        content.addView(heading);
    }

    /** One line per event: its start time (or "All day") and title; a tap opens it. */
    void addEventRows(List<CalendarEvent> events) {
        String timePattern = CalendarSettings.getSettings(requireContext()).use24HourFormat() ? "HH:mm" : "h:mm a";
        for (CalendarEvent event : events) {
            // startTs is in seconds. The time is shown in the default time zone.
            String time = event.isAllDay() ? getString(R.string.all_day) : new DateTime(event.startTs * 1000L).toString(timePattern);
            TextView row = text(time + "  " + event.title, 15);
            row.setPadding(24, 12, 8, 12);
            row.setOnClickListener(v -> openEvent(event));
            content.addView(row);
        }
    }

    /** A month grid; each day lists up to three titles, or without titles is marked if it has events. */
    void addMonthGrid(LocalDate month, List<CalendarEvent> events, boolean titles, LocalDate selected) {
        LocalDate first = month.withDayOfMonth(1);
        int firstWeekDay = CalendarSettings.getSettings(requireContext()).isSundayFirst() ? DateTimeConstants.SUNDAY : DateTimeConstants.MONDAY;
        // Steps back to the first weekday shown. With Monday first, a month starting on Wednesday
        // (3) goes back (3 - 1 + 7) % 7 = 2 days. With Sunday first (7) it goes back (3 - 7 + 7) %
        // 7 = 3 days.
        LocalDate day = first.minusDays((first.getDayOfWeek() - firstWeekDay + 7) % 7);
        LinearLayout weekDays = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            // The names come from the first row's seven days, so they follow the chosen first
            // weekday.
            TextView name = text(day.plusDays(i).toString("EEE"), 12);
            name.setGravity(Gravity.CENTER);
            weekDays.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(weekDays);
        LocalDate today = LocalDate.now();
        // Whole weeks are added until one passes the month's end. Days of the next month in the
        // last row stay blank.
        while (day.isBefore(first.plusMonths(1))) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setPadding(2, 4, 2, 4);
                week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                // Days outside the month keep an empty cell, so the columns stay aligned.
                if (day.getMonthOfYear() != first.getMonthOfYear()) {
                    continue;
                }
                TextView number = text(String.valueOf(day.getDayOfMonth()), titles ? 14 : 12);
                number.setGravity(Gravity.CENTER);
                if (day.equals(today)) {
                    number.setTypeface(Typeface.DEFAULT_BOLD);
                    number.setTextColor(getResources().getColor(R.color.color_primary));
                }
                cell.addView(number);
                List<CalendarEvent> dayEvents = eventsOn(events, day);
                if (titles) {
                    // 64 dp converted to pixels.
                    cell.setMinimumHeight((int) (64 * getResources().getDisplayMetrics().density));
                    // At most three titles are listed per day.
                    for (int j = 0; j < Math.min(3, dayEvents.size()); j++) {
                        TextView title = text(dayEvents.get(j).title, 10);
                        title.setSingleLine(true);
                        title.setEllipsize(TextUtils.TruncateAt.END);
                        cell.addView(title);
                    }
                } else if (!dayEvents.isEmpty()) {
                    cell.setBackgroundColor(getResources().getColor(R.color.marked_day));
                }
                // The selection colour is set after the event mark, so it replaces that mark.
                if (day.equals(selected)) {
                    cell.setBackgroundColor(getResources().getColor(R.color.color_primary));
                }
                // This copy is needed because day changes after the lambda is created.
                LocalDate clicked = day;
                cell.setOnClickListener(v -> onDayClick(clicked));
            }
            content.addView(week);
        }
    }
}
