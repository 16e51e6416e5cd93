/*
 * Loads calendar events for a time range and hands only meeting events to a ResultCallback. It
 * picks one of three queries: by the display event types from the settings, across all calendars,
 * or for one calendar. It then appends repeatable events, drops duplicates and converts each item
 * through EventMapper. Each event is coloured by the account whose id equals its eventType.
 * Returning Unit lets the loader act as a Kotlin no-result function.
 */
package app.events;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import mb.CalendarAccount;
import app.models.CalendarEvent;
import kotlin.sequences.SequencesKt;
import calendar.events.CalendarSettings;
import kotlin.jvm.internal.Intrinsics;
import android.util.LongSparseArray;

public final class MeetingEventsLoader implements ResultSupplier {
    public final CalendarWriter eventStore;

    public final long fromTs;
    public final long toTs;
    public final long calendarId;
    public final boolean useDisplayTypes;
    public final ResultCallback callback;

    public MeetingEventsLoader(CalendarWriter eventStore, long fromTs, long toTs, long calendarId, boolean useDisplayTypes, ResultCallback resultCallback) {
        this.eventStore = eventStore;
        this.fromTs = fromTs;
        this.toTs = toTs;
        this.calendarId = calendarId;
        this.useDisplayTypes = useDisplayTypes;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke() {
        Objects.requireNonNull(eventStore);
        // The callback is checked before any work because the empty-settings branch below invokes
        // it too.
        Intrinsics.checkNotNullParameter(callback, "callback");
        ArrayList arrayList;
        if (useDisplayTypes) {
            Log.e("kkkkkkkkk", "getEventsSync: .......getDisplayEventTypes...." + CalendarSettings.getSettings(eventStore.context).getDisplayEventTypes().isEmpty());
            // With no display types selected, the callback gets an empty list and no query or
            // repeatable-event lookup runs.
            if (CalendarSettings.getSettings(eventStore.context).getDisplayEventTypes().isEmpty()) {
                Log.e("kkkkkkkkk", "getEventsSync: ........function1.....");
                callback.invoke(new ArrayList<>());
                return Unit.INSTANCE;
            }
            // A failing type-filtered query becomes an empty list, but repeatable events are still
            // appended afterwards.
            try {
                arrayList = (ArrayList) CollectionsKt.toMutableList(eventStore.eventsDao.getEventsOfTypes(toTs, fromTs, CalendarSettings.getSettings(eventStore.context).getDisplayEventTypeIds()));
            } catch (Exception unused) {
                arrayList = new ArrayList();
            }
        } else {
            // A calendarId of -1 queries every calendar; any other value limits the query to that
            // calendar.
            if (calendarId == -1) {
                arrayList = (ArrayList) CollectionsKt.toMutableList(eventStore.eventsDao.getEventsInRange(toTs, fromTs));
            } else {
                arrayList = (ArrayList) CollectionsKt.toMutableList(eventStore.eventsDao.getEventsForCalendar(calendarId, toTs, fromTs));
            }
        }
        arrayList.addAll(eventStore.getRepeatableEvents(fromTs, toTs, calendarId, useDisplayTypes));
        // distinct compares the raw query results before EventMapper converts them, so an event
        // found by both the query and the repeatable lookup is kept once.
        ArrayList arrayList2 = (ArrayList) SequencesKt.toMutableList(SequencesKt.map(SequencesKt.distinct(CollectionsKt.asSequence(arrayList)), EventMapper.INSTANCE));
        LongSparseArray<Integer> colorsByType = new LongSparseArray<>();
        for (CalendarAccount account : CalendarSettings.getEventsDb(eventStore.context).getAccounts()) {
            Long id = account.id;
            // An account with a null id stops the load here instead of being skipped.
            Intrinsics.checkNotNull(id);
            colorsByType.put(id, account.color);
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            CalendarEvent calendarEvent = (CalendarEvent) it.next();
            calendarEvent.updateState();
            // The event's eventType is the lookup key. For example, an eventType of 3 matches the
            // account with id 3 and takes its colour.
            Integer color = colorsByType.get(calendarEvent.eventType, null);

            // An eventType with no matching account falls back to the configured primary colour.
            calendarEvent.color = color != null ? color.intValue() : eventStore.config.getPrimaryColor();
        }
        // Only events whose source is marked as a meeting are passed on.
        ArrayList arrayList3 = new ArrayList();
        for (int i = 0; i < arrayList2.size(); i++) {
            Log.e("gotEvents", "...: ..arrayList2.get(i).getSource().." + ((CalendarEvent) arrayList2.get(i)).source);
            // This is a substring match, so a source containing "(meeting)" anywhere passes.
            if (((CalendarEvent) arrayList2.get(i)).source.contains("(meeting)")) arrayList3.add((CalendarEvent) arrayList2.get(i));
        }
        // The callback gets only the filtered list. Events from the earlier steps that fail the
        // match are dropped.
        callback.invoke(arrayList3);
        return Unit.INSTANCE;
    }
}
