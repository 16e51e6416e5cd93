// Stand-in for the device's calendar provider (authority com.android.calendar, android.provider.CalendarContract):
// Calendars and Events over SQLite, answering queries, inserts, updates and deletes with selection args. Not in the
// manifest (it would clash with the system provider on a device); the start and tests register it with
// Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY).
package stubs.calendarprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

public final class DeviceCalendarProvider extends ContentProvider {
    private static final int CALENDARS = 1;
    private static final int CALENDAR_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
    }

    private Helper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        // Events are read through a view that adds the owning calendar's columns, as the device provider does.
        String source = match == CALENDARS || match == CALENDAR_ID ? Helper.CALENDARS : Helper.EVENTS_VIEW;
        Cursor cursor = helper.getReadableDatabase().query(source, projection, withId(match, selection),
                withIdArg(uri, match, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match != CALENDARS && match != EVENTS) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = helper.getWritableDatabase().insertOrThrow(table(match), null, values);
        Uri inserted = ContentUris.withAppendedId(match == CALENDARS ? Calendars.CONTENT_URI : Events.CONTENT_URI, id);
        notifyChange(uri);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = helper.getWritableDatabase().update(table(match), values, withId(match, selection),
                withIdArg(uri, match, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /** Deleting a calendar deletes its events too. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        String where = withId(match, selection);
        String[] args = withIdArg(uri, match, selectionArgs);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            if (match == CALENDARS || match == CALENDAR_ID) {
                db.delete(Helper.EVENTS, Events.CALENDAR_ID + " IN (SELECT " + Calendars._ID + " FROM " + Helper.CALENDARS
                        + (where == null ? "" : " WHERE " + where) + ")", args);
            }
            int count = db.delete(table(match), where, args);
            db.setTransactionSuccessful();
            if (count > 0) {
                notifyChange(uri);
            }
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (match(uri)) {
            case CALENDARS:
                return "vnd.android.cursor.dir/calendars";
            case CALENDAR_ID:
                return "vnd.android.cursor.item/calendar";
            case EVENTS:
                return "vnd.android.cursor.dir/event";
            default:
                return "vnd.android.cursor.item/event";
        }
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String table(int match) {
        return match == CALENDARS || match == CALENDAR_ID ? Helper.CALENDARS : Helper.EVENTS;
    }

    /** For an item URI, narrows the selection to its row; the row id goes first among the arguments (withIdArg). */
    private static String withId(int match, String selection) {
        if (match != CALENDAR_ID && match != EVENT_ID) {
            return selection;
        }
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] withIdArg(Uri uri, int match, String[] selectionArgs) {
        if (match != CALENDAR_ID && match != EVENT_ID) {
            return selectionArgs;
        }
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[1 + extra];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (extra > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, extra);
        }
        return args;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    static final class Helper extends SQLiteOpenHelper {
        static final String CALENDARS = "Calendars";
        static final String EVENTS = "Events";
        static final String EVENTS_VIEW = "view_events";

        Helper(Context context) {
            super(context, "device_calendar.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + CALENDARS + " ("
                    + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Calendars.ACCOUNT_NAME + " TEXT, "
                    + Calendars.ACCOUNT_TYPE + " TEXT, "
                    + Calendars._SYNC_ID + " TEXT, "
                    + Calendars.NAME + " TEXT, "
                    + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                    + Calendars.CALENDAR_COLOR + " INTEGER, "
                    + Calendars.CALENDAR_COLOR_KEY + " TEXT, "
                    + Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER, "
                    + Calendars.VISIBLE + " INTEGER NOT NULL DEFAULT 1, "
                    + Calendars.SYNC_EVENTS + " INTEGER NOT NULL DEFAULT 0, "
                    + Calendars.OWNER_ACCOUNT + " TEXT, "
                    + Calendars.CALENDAR_TIME_ZONE + " TEXT, "
                    + Calendars.IS_PRIMARY + " INTEGER, "
                    + Calendars.MAX_REMINDERS + " INTEGER DEFAULT 5, "
                    + Calendars.ALLOWED_REMINDERS + " TEXT DEFAULT '0,1', "
                    + Calendars.DIRTY + " INTEGER, "
                    + Calendars.DELETED + " INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE " + EVENTS + " ("
                    + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Events.CALENDAR_ID + " INTEGER NOT NULL, "
                    + Events._SYNC_ID + " TEXT, "
                    + Events.UID_2445 + " TEXT, "
                    + Events.TITLE + " TEXT, "
                    + Events.DESCRIPTION + " TEXT, "
                    + Events.EVENT_LOCATION + " TEXT, "
                    + Events.EVENT_COLOR + " INTEGER, "
                    + Events.EVENT_COLOR_KEY + " TEXT, "
                    + Events.STATUS + " INTEGER, "
                    + Events.DTSTART + " INTEGER, "
                    + Events.DTEND + " INTEGER, "
                    + Events.DURATION + " TEXT, "
                    + Events.EVENT_TIMEZONE + " TEXT, "
                    + Events.EVENT_END_TIMEZONE + " TEXT, "
                    + Events.ALL_DAY + " INTEGER NOT NULL DEFAULT 0, "
                    + Events.RRULE + " TEXT, "
                    + Events.RDATE + " TEXT, "
                    + Events.EXRULE + " TEXT, "
                    + Events.EXDATE + " TEXT, "
                    + Events.ORIGINAL_ID + " INTEGER, "
                    + Events.ORIGINAL_SYNC_ID + " TEXT, "
                    + Events.ORIGINAL_INSTANCE_TIME + " INTEGER, "
                    + Events.ORIGINAL_ALL_DAY + " INTEGER, "
                    + Events.LAST_DATE + " INTEGER, "
                    + Events.HAS_ALARM + " INTEGER NOT NULL DEFAULT 0, "
                    + Events.ACCESS_LEVEL + " INTEGER NOT NULL DEFAULT 0, "
                    + Events.AVAILABILITY + " INTEGER NOT NULL DEFAULT 0, "
                    + Events.ORGANIZER + " TEXT, "
                    + Events.DIRTY + " INTEGER, "
                    + Events.DELETED + " INTEGER NOT NULL DEFAULT 0)");
            // Every Events column, plus the owning calendar's columns the device provider joins in.
            db.execSQL("CREATE VIEW " + EVENTS_VIEW + " AS SELECT e.*, "
                    + "c." + Calendars.ACCOUNT_NAME + " AS " + Events.ACCOUNT_NAME + ", "
                    + "c." + Calendars.ACCOUNT_TYPE + " AS " + Events.ACCOUNT_TYPE + ", "
                    + "c." + Calendars.CALENDAR_DISPLAY_NAME + " AS " + Events.CALENDAR_DISPLAY_NAME + ", "
                    + "c." + Calendars.CALENDAR_COLOR + " AS " + Events.CALENDAR_COLOR + ", "
                    + "c." + Calendars.CALENDAR_ACCESS_LEVEL + " AS " + Events.CALENDAR_ACCESS_LEVEL + ", "
                    + "c." + Calendars.OWNER_ACCOUNT + " AS " + Events.OWNER_ACCOUNT + ", "
                    + "c." + Calendars.VISIBLE + " AS " + Events.VISIBLE + ", "
                    + "c." + Calendars.CALENDAR_TIME_ZONE + " AS " + Events.CALENDAR_TIME_ZONE + ", "
                    + "IFNULL(e." + Events.EVENT_COLOR + ", c." + Calendars.CALENDAR_COLOR + ") AS " + Events.DISPLAY_COLOR
                    + " FROM " + EVENTS + " e JOIN " + CALENDARS + " c ON e." + Events.CALENDAR_ID + " = c." + Calendars._ID);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
