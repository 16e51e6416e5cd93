package naveen.international.calendar.All_Act;

import java.util.List;

import app.calendar.handlers.TransactionRunner;
import app.util.function.ResultSupplier;
import calendar.events.CalendarSettings;
import kotlin.Unit;

/**
 * The settings screen's device-calendar choice, run off the UI thread after the chosen ids (and the sync
 * switch) are stored: the chosen calendars get event types and their events (CalendarSyncAction); those
 * in calendarIds (the choice before) that are no longer chosen are dropped.
 */
public final class CalendarSyncTask implements ResultSupplier<Unit> {
    public final TransactionRunner runner;
    /**
     * The calendar choice as it was before this change.
     */
    public final List<Integer> calendarIds;

    public CalendarSyncTask(TransactionRunner runner, List<Integer> calendarIds) {
        this.runner = runner;
        this.calendarIds = calendarIds;
    }

    @Override
    public Unit invoke() {
        // The ids stored now are passed beside calendarIds, so the action can find calendars that
        // are no longer chosen.
        new CalendarSyncAction(this, CalendarSettings.getSettings(runner).getSyncedCalendarIds()).invoke();
        return Unit.INSTANCE;
    }
}
