/*
 * Tests the home activity as built through Robolectric's setup. Events are inserted straight into
 * the app's store, view types are switched with the static updateView, and what is displayed is
 * read back as the text of the top fragment on fragmentStack. Tests that pin the Joda clock or
 * change default time zones undo this in finally, so later tests see the real clock and zone.
 * Search, import and export run in the background and are awaited with settle before any
 * assertion.
 */
package naveen.international.calendar.All_Act;

import static core.BackgroundExecutorSettle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TimeZone;

import app.models.CalendarEvent;
import calendar.events.CalendarSettings;
import fragments.EventFragment;
import fragments.YearlyFragment;
import naveen.international.calendar.R;

/** The home screen's views and actions, each through Cal_Home_Act as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Cal_Home_Act start(Intent intent) {
        return Robolectric.buildActivity(Cal_Home_Act.class, intent).setup().get();
    }


    /**
     * A one-hour event from 10:00 local time, stored in epoch seconds. The description is the
     * title plus " notes", and source records where it came from.
     */
    private void save(String title, LocalDate day, String source) {
        CalendarEvent event = new CalendarEvent();
        event.title = title;
        event.description = title + " notes";
        event.source = source;
        event.startTs = day.toDateTimeAtStartOfDay().plusHours(10).getMillis() / 1000L;
        event.endTs = event.startTs + 3600;
        CalendarSettings.getCalendarWriter(context).insertEvent(event);
    }

    /** An all-day event as the importer stores it: endTs is the start of its last day. */
    private void saveAllDay(String title, LocalDate first, LocalDate last) {
        CalendarEvent event = new CalendarEvent();
        event.title = title;
        event.flags = CalendarEvent.FLAG_ALL_DAY;
        // For 8 to 10 January, startTs is the start of 8 January and endTs the start of 10
        // January, not of 11 January.
        event.startTs = first.toDateTimeAtStartOfDay().getMillis() / 1000L;
        event.endTs = last.toDateTimeAtStartOfDay().getMillis() / 1000L;
        CalendarSettings.getCalendarWriter(context).insertEvent(event);
    }

    private static EventFragment shown(Cal_Home_Act home) {
        // The last entry of fragmentStack is the fragment on screen.
        return home.fragmentStack.get(home.fragmentStack.size() - 1);
    }

    /**
     * Depth-first: each TextView adds its text and a newline, and other leaves add nothing, so
     * contains checks and occurrence counts both work on the result.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * True when any view in the tree has a plain ColorDrawable background of exactly the given
     * colour.
     */
    private static boolean hasMarkedDay(View view, int color) {
        if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == color) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasMarkedDay(((ViewGroup) view).getChildAt(i), color)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String title(Cal_Home_Act home) {
        return home.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void eachViewTypeShowsAnEventOfItsPeriod() {
        save("Dentist", LocalDate.now(), "");
        Cal_Home_Act home = start(null);
        // Each of these view types must show today's event by its title.
        for (int viewType : new int[]{1, 4, 5, 7, 3}) {
            Cal_Home_Act.updateView(home, viewType);
            assertTrue("view " + viewType, texts(shown(home).getView()).contains("Dentist"));
        }
        Cal_Home_Act.updateView(home, 2);
        // Type 2 is the yearly view, which marks a day with an event by colour instead of listing
        // its title.
        assertTrue(shown(home) instanceof YearlyFragment);
        assertTrue(hasMarkedDay(shown(home).getView(), context.getResources().getColor(R.color.marked_day)));
    }

    @Test
    public void theDayViewListsAnAllDayEventOnItsDayOnly() {
        saveAllDay("Christmas Day", new LocalDate(2026, 12, 25), new LocalDate(2026, 12, 25));
        Cal_Home_Act home = start(null);
        Cal_Home_Act.updateView(home, 5);
        shown(home).moveTo(new LocalDate(2026, 12, 24));
        // A one-day all-day event, whose endTs equals its startTs, is shown on its own day and not
        // the day before.
        assertFalse(texts(shown(home).getView()).contains("Christmas Day"));
        shown(home).moveTo(new LocalDate(2026, 12, 25));
        assertTrue(texts(shown(home).getView()).contains("Christmas Day"));
    }

    @Test
    public void theMonthViewShowsAThreeDayAllDayEventOnItsLastDay() {
        saveAllDay("Ski trip", new LocalDate(2027, 1, 8), new LocalDate(2027, 1, 10));
        Cal_Home_Act home = start(null);
        Cal_Home_Act.updateView(home, 1);
        shown(home).moveTo(new LocalDate(2027, 1, 1));
        // Splitting on the title gives one more piece than there are occurrences: 4 pieces means
        // the trip appears on 8, 9 and 10 January, including its last day.
        assertEquals(4, texts(shown(home).getView()).split("Ski trip").length);
    }

    @Test
    public void theStoredColoursAreWhatTheHomeContentShowsAfterResume() {
        ActivityController<Cal_Home_Act> controller = Robolectric.buildActivity(Cal_Home_Act.class).setup().pause();
        // Colours are changed while the activity is paused, so only resume can apply them.
        CalendarSettings.getSettings(context).setBackgroundColor(0xFF203040);
        CalendarSettings.getSettings(context).setTextColor(0xFFFFEE00);
        Cal_Home_Act home = controller.resume().get();
        assertEquals(0xFF203040, ((ColorDrawable) shown(home).getView().getBackground()).getColor());
        assertEquals(0xFFFFEE00, ((TextView) home.findViewById(R.id.period_next)).getCurrentTextColor());
    }

    @Test
    public void changeViewDialogSwitchesAndTheChoiceSurvivesARestart() {
        Cal_Home_Act home = start(null);
        shadowOf(home).clickMenuItem(R.id.change_view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 4 of the view dialog is the yearly view; its title is the current year, and a newly
        // started activity still opens yearly, so the choice is stored.
        shadowOf(dialog).clickOnItem(4);
        assertTrue(shown(home) instanceof YearlyFragment);
        assertEquals(String.valueOf(LocalDate.now().getYear()), title(home));
        assertTrue(shown(start(null)) instanceof YearlyFragment);
    }

    @Test
    public void aDayOpenedByTheIntentStaysShown() {
        // A "day_code" extra in yyyyMMdd form is handed on unchanged to the fragment's arguments.
        Cal_Home_Act home = start(new Intent().putExtra("day_code", "20300115"));
        assertEquals("20300115", shown(home).getArguments().getString("day_code"));
        long ms = new LocalDate(2031, 3, 4).toDateTimeAtStartOfDay().getMillis();
        // A calendar "time" URI carries epoch milliseconds, which are turned into that day's code,
        // here 20310304.
        home = start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + ms)));
        assertEquals("20310304", shown(home).getArguments().getString("day_code"));
    }

    @Test
    public void aResumeKeepsTheShownPeriod() {
        ActivityController<Cal_Home_Act> controller = Robolectric.buildActivity(Cal_Home_Act.class).setup();
        controller.get().findViewById(R.id.period_next).performClick();
        String next = title(controller.get());
        // A pause and resume must not snap the view back to the current period.
        controller.pause().resume();
        assertEquals(next, title(controller.get()));
    }

    @Test
    public void aSundayFirstWeekOnASundayMorningStartsThatSunday() {
        // 08:00 UTC on the Sunday that starts the expected week; with Sunday as first day, the
        // week begins that same day.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 13, 8, 0, DateTimeZone.UTC).getMillis());
        try {
            CalendarSettings.getSettings(context).setSundayFirst(true);
            Cal_Home_Act home = start(null);
            Cal_Home_Act.updateView(home, 4);
            String weekStart = shown(home).getArguments().getString("week_start_date_time");
            assertEquals(new LocalDate(2026, 12, 13), DateTime.parse(weekStart).toLocalDate());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void aMondayMorningFarEastOfUtcShowsThatWeek() {
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // Both defaults are set, since the JDK and Joda each keep their own default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        DateTimeZone.setDefault(DateTimeZone.forID("Australia/Sydney"));
        // Monday 08:00 in Sydney is still Sunday in UTC.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 14, 8, 0).getMillis());
        try {
            CalendarSettings.getSettings(context).setSundayFirst(false);
            Cal_Home_Act home = start(null);
            Cal_Home_Act.updateView(home, 4);
            String weekStart = shown(home).getArguments().getString("week_start_date_time");
            // The week is taken from the local date (Monday 14 December), not from the UTC date,
            // which is still Sunday.
            assertEquals(new LocalDate(2026, 12, 14), DateTime.parse(weekStart).toLocalDate());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    @Test
    public void goToTodayAndGoToDateMoveTheView() {
        Cal_Home_Act home = start(null);
        String thisMonth = title(home);
        // Moving one period ahead changes the title and makes the go-to-today action visible.
        home.findViewById(R.id.period_next).performClick();
        assertNotEquals(thisMonth, title(home));
        assertTrue(shown(home).isGoToTodayVisible());
        shadowOf(home).clickMenuItem(R.id.go_to_today);
        assertEquals(thisMonth, title(home));
        shadowOf(home).clickMenuItem(R.id.go_to_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date change is applied through the main looper, so it is idled before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("January 2030", title(home));
    }

    @Test
    public void searchListsAMatchAndAHolidayResultOpensItsDetail() throws Exception {
        // Marked with an import source, and three days ahead. Only this event matches "Diwa", and
        // its result is expected to open the holiday detail screen.
        save("Diwali", LocalDate.now().plusDays(3), "imported-ics");
        save("Dentist", LocalDate.now(), "");
        Cal_Home_Act home = start(null);
        home.searchMenuItem.expandActionView();
        Cal_Home_Act.searchView.setQuery("Diwa", false);
        settle();
        RecyclerView results = home.findViewById(R.id.recyclerview_search);
        // The results list needs a manual layout before it has any child rows.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Cal_Detail_Holiday_Act.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(Cal_Detail_Holiday_Act.class, opened).setup().get();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Diwali") && shown.contains("Diwali notes"));
    }

    @Test
    public void viewIntentWithAnIcsFileImportsItsEvents() throws Exception {
        String day = LocalDate.now().toString("yyyyMMdd");
        File ics = new File(context.getCacheDir(), "party.ics");
        // A minimal calendar file with CRLF line ends: one event today from 12:00 to 13:00 local
        // time, with no zone given.
        Files.write(ics.toPath(), ("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:party-1\r\nDTSTART:" + day
                + "T120000\r\nDTEND:" + day + "T130000\r\nSUMMARY:Garden party\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n")
                .getBytes(StandardCharsets.UTF_8));
        // Opening a file URI with ACTION_VIEW is expected to import the file's events.
        Cal_Home_Act home = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(ics)));
        settle();
        assertEquals(1, CalendarSettings.getCalendarWriter(context).searchEvents("Garden party").size());
        assertTrue(texts(shown(home).getView()).contains("Garden party"));
    }

    @Test
    public void exportWritesAVcalendarWithTheSavedEvents() throws Exception {
        save("Board meeting", LocalDate.now().plusDays(1), "");
        Cal_Home_Act home = start(null);
        File picked = new File(context.getFilesDir(), "picked.ics");
        // Registered so the content URI below resolves to picked.ics in the files directory; the
        // authority must match the provider's.
        Robolectric.setupContentProvider(FileProvider.class);
        Uri document = FileProvider.getUriForFile(context, "naveen.international.calendar.provider", picked);
        shadowOf(home).clickMenuItem(R.id.export_events);
        // The export menu asks for a target document with request code 2; the test answers it by
        // calling onActivityResult itself.
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(document));
        settle();
        String ics = new String(Files.readAllBytes(picked.toPath()), StandardCharsets.UTF_8);
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR") && ics.contains("SUMMARY:Board meeting"));
        // After writing the file, the app offers it through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void backWithTheDrawerClosedShowsTheExitDialog() {
        Cal_Home_Act home = start(null);
        // The first back press stores view type 7 instead of leaving the screen.
        home.onBackPressed();
        assertEquals(7, CalendarSettings.getSettings(home).getViewType());
        home.onBackPressed();
        // The exit dialog shows only after the main looper runs, so it is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.exitDialog.isShowing());
    }
}
