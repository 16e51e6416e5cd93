/*
 * Wraps one SQLite file behind a process-wide helper handed out by getInstance, with one set of
 * methods for events and another for event types (CalendarAccount). Every event read goes through
 * queryEvents, which builds CalendarEvent objects column by column in start_ts, id order. Every
 * write goes through eventValues or typeValues, which turn null strings into empty ones to satisfy
 * the NOT NULL columns. Range queries compare seconds in start_ts and end_ts with inclusive
 * bounds, and several of them take the end of the range before its start.
 */
package naveen.international.calendar.Calender_Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.models.CalendarEvent;
import mb.CalendarAccount;
import naveen.international.calendar.R;

/**
 * The events database: tables "events" and "event_types" (event type 1 is the regular type made
 * at creation). Range queries return one-time events only (repeat_interval 0); repeating events
 * are expanded by app.events.CalendarWriter.
 */
public final class Cal_EventsDatabase extends SQLiteOpenHelper {
    /**
     * The shared helper, replaced whenever getInstance is called with a different application
     * context.
     */
    public static Cal_EventsDatabase instance;

    public static final String DB_NAME = "events.db";
    private static final String EVENTS = "events";
    private static final String TYPES = "event_types";

    private final Context context;

    public Cal_EventsDatabase(Context context) {
        // Schema version 1; onUpgrade has nothing to run.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * synchronized so that two threads asking at once share one helper instead of creating two.
     */
    public static synchronized Cal_EventsDatabase getInstance(Context context) {
        // Prefers the application context, falling back to the given context when there is none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new Application (as each Robolectric test has) gets its own helper
        if (instance == null || instance.context != app) {
            instance = new Cal_EventsDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is NOT NULL, which is why eventValues and typeValues map null strings to
        // empty ones.
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, start_ts INTEGER NOT NULL, end_ts INTEGER NOT NULL, "
                + "title TEXT NOT NULL, location TEXT NOT NULL, description TEXT NOT NULL, "
                + "reminder_1_minutes INTEGER NOT NULL, reminder_2_minutes INTEGER NOT NULL, reminder_3_minutes INTEGER NOT NULL, "
                + "reminder_1_type INTEGER NOT NULL, reminder_2_type INTEGER NOT NULL, reminder_3_type INTEGER NOT NULL, "
                + "repeat_interval INTEGER NOT NULL, repeat_rule INTEGER NOT NULL, repeat_limit INTEGER NOT NULL, "
                + "import_id TEXT NOT NULL, time_zone TEXT NOT NULL, flags INTEGER NOT NULL, event_type INTEGER NOT NULL, "
                + "last_updated INTEGER NOT NULL, source TEXT NOT NULL)");
        // Indexes start_ts, the column every event query sorts by first.
        db.execSQL("CREATE INDEX events_start ON events (start_ts)");
        db.execSQL("CREATE TABLE event_types (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, color INTEGER NOT NULL, "
                + "caldav_calendar_id INTEGER NOT NULL, caldav_display_name TEXT NOT NULL, caldav_email TEXT NOT NULL)");
        // The regular type is inserted with id 1 given explicitly, so AUTOINCREMENT hands later
        // types 2 onward.
        ContentValues regular = typeValues(new CalendarAccount(1L, context.getString(R.string.regular_event),
                ContextCompat.getColor(context, R.color.color_primary), 0, "", ""));
        db.insert(TYPES, null, regular);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- events ----

    public long insertEvent(CalendarEvent event) {
        // insert returns the new row id, or -1 on failure, and either value is written into
        // event.id.
        event.id = getWritableDatabase().insert(EVENTS, null, eventValues(event));
        return event.id;
    }

    public void updateEvent(CalendarEvent event) {
        // Rewrites every column of the row matching event.id; an id with no row changes nothing.
        getWritableDatabase().update(EVENTS, eventValues(event), "id = ?", new String[]{String.valueOf(event.id)});
    }

    public void deleteEvent(long id) {
        getWritableDatabase().delete(EVENTS, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * deleteAccount does not call this, so a type's events stay until this is called.
     */
    public void deleteEventsOfType(long typeId) {
        getWritableDatabase().delete(EVENTS, "event_type = ?", new String[]{String.valueOf(typeId)});
    }

    public CalendarEvent getEventById(long id) {
        ArrayList<CalendarEvent> list = queryEvents("id = ?", new String[]{String.valueOf(id)});
        // Returns null when no row has the id.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The id of the event whose import id matches the LIKE pattern, or null. */
    public Long findEventId(String importIdPattern) {
        // When several rows match, the one with the earliest start_ts, then the lowest id, is
        // returned.
        ArrayList<CalendarEvent> list = queryEvents("import_id LIKE ?", new String[]{importIdPattern});
        return list.isEmpty() ? null : list.get(0).id;
    }

    public CalendarEvent getEventByImportId(String importId, long typeId) {
        ArrayList<CalendarEvent> list = queryEvents("import_id = ? AND event_type = ?", new String[]{importId, String.valueOf(typeId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Events that end at or after ts, and every repeating event that may still occur then. */
    public ArrayList<CalendarEvent> getEventsFrom(long ts) {
        String t = String.valueOf(ts);
        // Both placeholders get ts. A repeating event passes whatever its end_ts when its
        // repeat_limit is 0 or below, or at or after ts.
        return queryEvents("end_ts >= ? OR (repeat_interval != 0 AND (repeat_limit <= 0 OR repeat_limit >= ?))", new String[]{t, t});
    }

    /** One-time events overlapping fromTs..toTs. */
    public ArrayList<CalendarEvent> getEventsBetween(long fromTs, long toTs) {
        // Bounds are inclusive: with fromTs 200, an event ending exactly at 200 is included.
        return queryEvents("repeat_interval = 0 AND start_ts <= ? AND end_ts >= ?", new String[]{String.valueOf(toTs), String.valueOf(fromTs)});
    }

    /** One-time events overlapping fromTs..toTs; note the argument order (to first). */
    public ArrayList<CalendarEvent> getEventsInRange(long toTs, long fromTs) {
        // Swaps the arguments back into from, to order.
        return getEventsBetween(fromTs, toTs);
    }

    /** One-time events of the given types overlapping fromTs..toTs; note the argument order (to first). */
    public ArrayList<CalendarEvent> getEventsOfTypes(long toTs, long fromTs, List<Long> typeIds) {
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(toTs));
        // toTs and fromTs go first to match the first two ? in the query; placeholders then
        // appends the type ids after them.
        args.add(String.valueOf(fromTs));
        return queryEvents("repeat_interval = 0 AND start_ts <= ? AND end_ts >= ? AND event_type IN (" + placeholders(typeIds, args) + ")", args.toArray(new String[0]));
    }

    /** One-time events of one event type overlapping fromTs..toTs; note the argument order (to first). */
    public ArrayList<CalendarEvent> getEventsForCalendar(long typeId, long toTs, long fromTs) {
        return queryEvents("repeat_interval = 0 AND start_ts <= ? AND end_ts >= ? AND event_type = ?",
                new String[]{String.valueOf(toTs), String.valueOf(fromTs), String.valueOf(typeId)});
    }

    /** Repeating events that may occur in fromTs..toTs (typeId -1 = any type). */
    public ArrayList<CalendarEvent> getRepeatingEventsBetween(long fromTs, long toTs, long typeId) {
        // start_ts <= toTs keeps series begun by the range end; the limit test uses fromTs, as
        // getEventsFrom does.
        String where = "repeat_interval != 0 AND start_ts <= ? AND (repeat_limit <= 0 OR repeat_limit >= ?)";
        // -1 skips the type filter.
        if (typeId == -1L) {
            return queryEvents(where, new String[]{String.valueOf(toTs), String.valueOf(fromTs)});
        }
        return queryEvents(where + " AND event_type = ?", new String[]{String.valueOf(toTs), String.valueOf(fromTs), String.valueOf(typeId)});
    }

    public ArrayList<CalendarEvent> getAllEventsOfTypes(List<Long> typeIds) {
        ArrayList<String> args = new ArrayList<>();
        // args starts empty, so the type ids are the only parameters.
        return queryEvents("event_type IN (" + placeholders(typeIds, args) + ")", args.toArray(new String[0]));
    }

    public ArrayList<CalendarEvent> getOneTimeFutureEventsOfTypes(long now, List<Long> typeIds) {
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(now));
        // Only end_ts is compared, so events already under way at now count as future.
        return queryEvents("repeat_interval = 0 AND end_ts >= ? AND event_type IN (" + placeholders(typeIds, args) + ")", args.toArray(new String[0]));
    }

    public ArrayList<CalendarEvent> getRepeatingFutureEventsOfTypes(long now, List<Long> typeIds) {
        ArrayList<String> args = new ArrayList<>();
        args.add(String.valueOf(now));
        // start_ts is not checked, so series that have not begun yet are included.
        return queryEvents("repeat_interval != 0 AND (repeat_limit <= 0 OR repeat_limit >= ?) AND event_type IN (" + placeholders(typeIds, args) + ")", args.toArray(new String[0]));
    }

    /** Events whose title, location or description contains text. */
    public ArrayList<CalendarEvent> searchEvents(String text) {
        // text goes into a LIKE pattern, so any % or _ in it acts as a wildcard, and SQLite's LIKE
        // ignores case for ASCII letters.
        String like = "%" + text + "%";
        return queryEvents("title LIKE ? OR location LIKE ? OR description LIKE ?", new String[]{like, like, like});
    }

    // ---- event types ----

    public ArrayList<CalendarAccount> getAccounts() {
        ArrayList<CalendarAccount> list = new ArrayList<>();
        // Sorted by title ignoring case, then by id for equal titles.
        try (Cursor c = getReadableDatabase().query(TYPES, null, null, null, null, null, "title COLLATE NOCASE, id")) {
            while (c.moveToNext()) {
                list.add(new CalendarAccount(c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("title")),
                        c.getInt(c.getColumnIndexOrThrow("color")), c.getInt(c.getColumnIndexOrThrow("caldav_calendar_id")),
                        c.getString(c.getColumnIndexOrThrow("caldav_display_name")), c.getString(c.getColumnIndexOrThrow("caldav_email"))));
            }
        }
        return list;
    }

    /** Inserts a type without id, or updates the one with its id; returns the id. */
    public long saveAccount(CalendarAccount account) {
        // An id of null, 0 or below means the type is not yet stored; typeValues then omits id, so
        // SQLite assigns one.
        if (account.id == null || account.id <= 0) {
            account.id = getWritableDatabase().insert(TYPES, null, typeValues(account));
        } else {
            // CONFLICT_REPLACE overwrites the row with that id, or inserts under that id when no
            // such row exists.
            getWritableDatabase().insertWithOnConflict(TYPES, null, typeValues(account), SQLiteDatabase.CONFLICT_REPLACE);
        }
        return account.id;
    }

    public void deleteAccount(long id) {
        // Events of the type stay; deleteEventsOfType removes them.
        getWritableDatabase().delete(TYPES, "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- helpers ----

    private static String placeholders(List<Long> ids, ArrayList<String> args) {
        StringBuilder sb = new StringBuilder();
        for (Long id : ids) {
            // Builds one ? per id, comma-separated: ids [3, 7] give "?,?" and append "3" and "7"
            // to args.
            sb.append(sb.length() == 0 ? "?" : ",?");
            // Ids are appended after whatever args already holds, so callers must add their other
            // parameters first to keep positional binding in step.
            args.add(String.valueOf(id));
        }
        // Empty when ids is empty.
        return sb.toString();
    }

    private ArrayList<CalendarEvent> queryEvents(String where, String[] args) {
        ArrayList<CalendarEvent> list = new ArrayList<>();
        // Ordered by start_ts, then id, so callers that take the first row get the earliest event.
        try (Cursor c = getReadableDatabase().query(EVENTS, null, where, args, null, null, "start_ts, id")) {
            while (c.moveToNext()) {
                CalendarEvent e = new CalendarEvent();
                // getColumnIndexOrThrow throws when a column is missing, so the table must keep
                // these column names.
                e.id = c.getLong(c.getColumnIndexOrThrow("id"));
                e.startTs = c.getLong(c.getColumnIndexOrThrow("start_ts"));
                e.endTs = c.getLong(c.getColumnIndexOrThrow("end_ts"));
                e.title = c.getString(c.getColumnIndexOrThrow("title"));
                e.location = c.getString(c.getColumnIndexOrThrow("location"));
                e.description = c.getString(c.getColumnIndexOrThrow("description"));
                e.reminder1Minutes = c.getInt(c.getColumnIndexOrThrow("reminder_1_minutes"));
                e.reminder2Minutes = c.getInt(c.getColumnIndexOrThrow("reminder_2_minutes"));
                e.reminder3Minutes = c.getInt(c.getColumnIndexOrThrow("reminder_3_minutes"));
                e.reminder1Type = c.getInt(c.getColumnIndexOrThrow("reminder_1_type"));
                e.reminder2Type = c.getInt(c.getColumnIndexOrThrow("reminder_2_type"));
                e.reminder3Type = c.getInt(c.getColumnIndexOrThrow("reminder_3_type"));
                e.repeatInterval = c.getInt(c.getColumnIndexOrThrow("repeat_interval"));
                // The repeat_rule column is read into repeatDays.
                e.repeatDays = c.getInt(c.getColumnIndexOrThrow("repeat_rule"));
                e.repeatLimit = c.getLong(c.getColumnIndexOrThrow("repeat_limit"));
                e.importId = c.getString(c.getColumnIndexOrThrow("import_id"));
                e.timeZone = c.getString(c.getColumnIndexOrThrow("time_zone"));
                e.flags = c.getInt(c.getColumnIndexOrThrow("flags"));
                e.eventType = c.getLong(c.getColumnIndexOrThrow("event_type"));
                e.lastUpdated = c.getLong(c.getColumnIndexOrThrow("last_updated"));
                e.source = c.getString(c.getColumnIndexOrThrow("source"));
                list.add(e);
            }
        }
        return list;
    }

    private static String nonNull(String s) {
        // Keeps null strings out of the NOT NULL text columns.
        return s == null ? "" : s;
    }

    private static ContentValues eventValues(CalendarEvent e) {
        ContentValues v = new ContentValues();
        // id is set only when the event has one, so inserting a new event lets SQLite pick the id.
        if (e.id != null) v.put("id", e.id);
        v.put("start_ts", e.startTs);
        v.put("end_ts", e.endTs);
        v.put("title", nonNull(e.title));
        v.put("location", nonNull(e.location));
        v.put("description", nonNull(e.description));
        v.put("reminder_1_minutes", e.reminder1Minutes);
        v.put("reminder_2_minutes", e.reminder2Minutes);
        v.put("reminder_3_minutes", e.reminder3Minutes);
        v.put("reminder_1_type", e.reminder1Type);
        v.put("reminder_2_type", e.reminder2Type);
        v.put("reminder_3_type", e.reminder3Type);
        v.put("repeat_interval", e.repeatInterval);
        // repeatDays is written to repeat_rule, the reverse of the mapping in queryEvents.
        v.put("repeat_rule", e.repeatDays);
        v.put("repeat_limit", e.repeatLimit);
        v.put("import_id", nonNull(e.importId));
        v.put("time_zone", nonNull(e.timeZone));
        v.put("flags", e.flags);
        v.put("event_type", e.eventType);
        v.put("last_updated", e.lastUpdated);
        v.put("source", nonNull(e.source));
        return v;
    }

    private static ContentValues typeValues(CalendarAccount a) {
        ContentValues v = new ContentValues();
        // Only a positive id is written, matching saveAccount's test for insert versus replace.
        if (a.id != null && a.id > 0) v.put("id", a.id);
        v.put("title", nonNull(a.title));
        v.put("color", a.color);
        // caltype is stored in the caldav_calendar_id column.
        v.put("caldav_calendar_id", a.caltype);
        v.put("caldav_display_name", nonNull(a.caldavDisplayName));
        v.put("caldav_email", nonNull(a.caldavEmail));
        return v;
    }
}
