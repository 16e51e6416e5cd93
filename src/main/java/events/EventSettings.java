/*
 * Reads and writes calendar settings as typed getters and setters over the prefs of AppPrefs, each
 * under its own key with a default. Setters write with apply(), so the edit is at once visible to
 * getters and saved to disk later. Id lists are stored as strings and parsed on each read.
 */
package events;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import core.AppPrefs;

/**
 * The calendar's settings, on the same SharedPreferences as AppPrefs.
 * View types: 1 month, 2 year, 3 event list, 4 week, 5 day, 7 day and month.
 */
public final class EventSettings extends AppPrefs {
    /**
     * Kept as a string because display event types are stored as a string set; callers parse it
     * with Long.parseLong.
     */
    public static final String DEFAULT_EVENT_TYPE_ID = "1";

    public EventSettings(Context context) {
        super(context);
    }

    public int getViewType() {
        // Defaults to 1, the month view, until a view is chosen.
        return prefs.getInt("view", 1);
    }

    public void setViewType(int viewType) {
        prefs.edit().putInt("view", viewType).apply();
    }

    public boolean isShowWeekNumbers() {
        return prefs.getBoolean("week_numbers", false);
    }

    public void setShowWeekNumbers(boolean show) {
        prefs.edit().putBoolean("week_numbers", show).apply();
    }

    public boolean isShowLunarDates() {
        return prefs.getBoolean("show_lunar_dates", false);
    }

    public boolean isShowHolidays() {
        return prefs.getBoolean("show_holidays", true);
    }

    public void setShowHolidays(boolean show) {
        prefs.edit().putBoolean("show_holidays", show).apply();
    }

    public boolean isShowSecondaryEvents() {
        return prefs.getBoolean("show_secondary_events", false);
    }

    /** Device-calendar (CalDAV) sync switched on. */
    public boolean isSyncEnabled() {
        return prefs.getBoolean("caldav_sync", false);
    }

    public void setSyncEnabled(boolean enabled) {
        prefs.edit().putBoolean("caldav_sync", enabled).apply();
    }

    public boolean isRefreshAllowed() {
        return prefs.getBoolean("pull_to_refresh", true);
    }

    /** Ids of the device calendars chosen for sync (stored comma-separated). */
    public ArrayList<Integer> getSyncedCalendarIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // "3, 7,,12" yields [3, 7, 12]: blank parts are skipped and spaces trimmed. The empty
        // default yields an empty list. A part that is not a number throws NumberFormatException.
        for (String part : prefs.getString("caldav_synced_calendar_ids", "").split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Integer.parseInt(part.trim()));
            }
        }
        return ids;
    }

    public void setSyncedCalendarIds(String commaSeparatedIds) {
        prefs.edit().putString("caldav_synced_calendar_ids", commaSeparatedIds).apply();
    }

    /** Ids (as strings) of the event types shown in the views; the regular type by default. */
    public Set<String> getDisplayEventTypes() {
        // The set from getStringSet must not be modified, so a copy is returned that callers may
        // change.
        return new HashSet<>(prefs.getStringSet("display_event_types", Collections.singleton(DEFAULT_EVENT_TYPE_ID)));
    }

    public void setDisplayEventTypes(Set<String> typeIds) {
        // A copy is stored, so later changes to the caller's set do not touch the stored value.
        prefs.edit().putStringSet("display_event_types", new HashSet<>(typeIds)).apply();
    }

    public void addDisplayEventType(long typeId) {
        // Read, add, write: adding an id already present leaves the set unchanged, since it is a
        // set.
        Set<String> ids = getDisplayEventTypes();
        ids.add(String.valueOf(typeId));
        setDisplayEventTypes(ids);
    }

    public ArrayList<Long> getDisplayEventTypeIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (String id : getDisplayEventTypes()) {
            // Each stored string must be a number, or Long.parseLong throws NumberFormatException.
            ids.add(Long.parseLong(id));
        }
        return ids;
    }

    /** Snooze length in minutes. */
    public int getSnoozeTime() {
        // Defaults to 10 minutes.
        return prefs.getInt("snooze_delay", 10);
    }

    public void setSnoozeTime(int minutes) {
        prefs.edit().putInt("snooze_delay", minutes).apply();
    }

    public boolean use24HourFormat() {
        // Until set, this follows the device's 24-hour system setting.
        return prefs.getBoolean("use_24_hour_format", DateFormat.is24HourFormat(context));
    }

    public void setUse24HourFormat(boolean use) {
        prefs.edit().putBoolean("use_24_hour_format", use).apply();
    }

    public boolean isSundayFirst() {
        // Until set, this follows the default locale's first day of the week.
        return prefs.getBoolean("sunday_first", Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY);
    }

    public void setSundayFirst(boolean sundayFirst) {
        prefs.edit().putBoolean("sunday_first", sundayFirst).apply();
    }

    /** How far back (minutes) the meeting and event lists reach. */
    public int getDisplayPastEvents() {
        // 1440 minutes is one day.
        return prefs.getInt("display_past_events", 1440);
    }

    public boolean isExportPastEvents() {
        return prefs.getBoolean("export_past_events", false);
    }

    public void setExportPastEvents(boolean export) {
        prefs.edit().putBoolean("export_past_events", export).apply();
    }
}
