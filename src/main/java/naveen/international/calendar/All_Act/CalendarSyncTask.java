package naveen.international.calendar.All_Act;

import java.util.ArrayList;
import java.util.List;

import app.calendar.handlers.TransactionRunner;
import app.util.function.ResultSupplier;
import calendar.events.CalendarSettings;
import kotlin.Unit;

/**
 * The settings screen's device-calendar choice, run after the chosen ids are stored: sync is on while
 * any calendar is chosen; the chosen calendars get event types and their events (CalendarSyncAction),
 * those in calendarIds (the choice before) that are no longer chosen are dropped. Run it off the UI thread.
 */
public final class CalendarSyncTask implements ResultSupplier<Unit> {
    public final TransactionRunner runner;
    public final List<Integer> calendarIds;

    public CalendarSyncTask(TransactionRunner runner, List<Integer> calendarIds) {
        this.runner = runner;
        this.calendarIds = calendarIds;
    }

    @Override
    public Unit invoke() {
        ArrayList<Integer> ids = CalendarSettings.getSyncManager(runner).ids();
        CalendarSettings.getSettings(runner).setSyncEnabled(!ids.isEmpty());
        new CalendarSyncAction(this, ids).invoke();
        return Unit.INSTANCE;
    }
}
