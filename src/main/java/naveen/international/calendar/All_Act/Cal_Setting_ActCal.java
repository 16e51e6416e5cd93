/*
 * Binds the settings screen to EventSettings. Each switch shows its stored value and writes back
 * when changed, and the snooze field writes each non-empty edit. The buttons open the event types
 * screen, colour customization, and the displayed-types and calendar dialogs. Calendar sync runs
 * through one shared listener: turning it on opens the calendar choice, and turning it off applies
 * an empty choice. applyCalendarChoice stores the ids and sets the enabled flag from them. It then
 * resets the switch without firing the listener and runs CalendarSyncTask in the background with
 * the earlier ids.
 */
package naveen.international.calendar.All_Act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.calendar.handlers.TransactionRunner;
import calendar.events.CalendarSettings;
import calendar.events.CalendarSyncManager;
import core.BackgroundExecutor;
import events.EventSettings;
import mb.CalendarAccount;
import naveen.international.calendar.R;

/**
 * One row per setting the app reads, each stored through EventSettings where its reader looks;
 * rows open the event types screen and the colour customization, and the device-calendar rows start the sync.
 */
public class Cal_Setting_ActCal extends TransactionRunner {
    /**
     * Read once in onCreate, before any row is bound; every handler reads and writes through it.
     */
    public EventSettings config;
    /** Sync on asks which calendars; sync off drops every synced calendar. */
    private final CompoundButton.OnCheckedChangeListener syncSwitched = (b, on) -> {
        if (on) {
            showCalendarChoice();
        } else {
            applyCalendarChoice(new ArrayList<>());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings);
        config = CalendarSettings.getSettings(this);

        bindSwitch(R.id.settings_sunday_first, config.isSundayFirst(), (b, on) -> config.setSundayFirst(on));
        bindSwitch(R.id.settings_24_hour, config.use24HourFormat(), (b, on) -> config.setUse24HourFormat(on));
        bindSwitch(R.id.settings_week_numbers, config.isShowWeekNumbers(), (b, on) -> config.setShowWeekNumbers(on));
        bindSwitch(R.id.settings_show_holidays, config.isShowHolidays(), (b, on) -> config.setShowHolidays(on));
        bindSwitch(R.id.settings_export_past, config.isExportPastEvents(), (b, on) -> config.setExportPastEvents(on));
        bindSwitch(R.id.settings_use_english, config.getUseEnglish(), (b, on) -> config.setUseEnglish(on));
        bindSwitch(R.id.settings_caldav_sync, config.isSyncEnabled(), syncSwitched);

        EditText snooze = findViewById(R.id.settings_snooze_time);
        snooze.setText(String.valueOf(config.getSnoozeTime()));
        snooze.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, as while the field is being cleared, leaves the stored snooze time
                // unchanged; any other text is parsed as an int.
                if (s.length() > 0) {
                    config.setSnoozeTime(Integer.parseInt(s.toString()));
                }
            }
        });

        findViewById(R.id.settings_manage_event_types).setOnClickListener(
                v -> startActivity(new Intent(this, Cal_EventTyp_ActivityCal.class)));
        findViewById(R.id.settings_customize_colors).setOnClickListener(
                v -> startActivity(new Intent(this, CustomizationActivity.class)));
        findViewById(R.id.settings_display_event_types).setOnClickListener(v -> showDisplayedTypes());
        findViewById(R.id.settings_select_calendars).setOnClickListener(v -> showCalendarChoice());
    }

    private void bindSwitch(int id, boolean value, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = findViewById(id);
        // The value is set before the listener is attached, so showing the stored value writes
        // nothing back.
        view.setChecked(value);
        view.setOnCheckedChangeListener(listener);
    }

    /** Ticks the event types whose events the views show. */
    public void showDisplayedTypes() {
        // Event types are fetched each time the dialog opens, so new types appear in it.
        final ArrayList<CalendarAccount> types = CalendarSettings.getCalendarWriter(this).getAccounts();
        final Set<String> shown = config.getDisplayEventTypes();
        String[] titles = new String[types.size()];
        boolean[] checked = new boolean[types.size()];
        for (int i = 0; i < types.size(); i++) {
            titles[i] = types.get(i).title;
            // The displayed set holds ids as strings, so a type with id 3 is ticked when the set
            // contains "3".
            checked[i] = shown.contains(String.valueOf(types.get(i).id));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.display_event_types)
                .setMultiChoiceItems(titles, checked, (d, which, on) -> checked[which] = on)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Set<String> ids = new HashSet<>();
                    for (int i = 0; i < types.size(); i++) {
                        if (checked[i]) {
                            ids.add(String.valueOf(types.get(i).id));
                        }
                    }
                    // The whole set is replaced by the ticked ids, so an unticked type is dropped.
                    config.setDisplayEventTypes(ids);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Ticks the device calendars to sync; confirming starts the sync of the new choice. */
    public void showCalendarChoice() {
        // ids and names are parallel lists, so index i of the dialog maps to ids.get(i).
        final ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (CalendarSyncManager.DeviceCalendar calendar : CalendarSettings.getSyncManager(this).getCalendars()) {
            ids.add(calendar.id);
            names.add(calendar.displayName + " (" + calendar.accountName + ")");
        }
        ArrayList<Integer> synced = config.getSyncedCalendarIds();
        final boolean[] checked = new boolean[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            checked[i] = synced.contains(ids.get(i));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_calendars)
                .setMultiChoiceItems(names.toArray(new String[0]), checked, (d, which, on) -> checked[which] = on)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    ArrayList<Integer> chosen = new ArrayList<>();
                    for (int i = 0; i < ids.size(); i++) {
                        if (checked[i]) {
                            chosen.add(ids.get(i));
                        }
                    }
                    applyCalendarChoice(chosen);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> refreshSyncSwitch())
                .setOnCancelListener(d -> refreshSyncSwitch())
                .show();
    }

    /** Stores the chosen calendars and hands the old and new choice to the sync. */
    public void applyCalendarChoice(ArrayList<Integer> chosen) {
        // The old ids are read before they are overwritten so the task receives both the old and
        // the new choice.
        ArrayList<Integer> previous = config.getSyncedCalendarIds();
        // Stored as one comma-joined string; for example, [3, 7] becomes "3,7".
        config.setSyncedCalendarIds(TextUtils.join(",", chosen));
        // Sync counts as enabled only when at least one calendar is chosen, so OK with nothing
        // ticked acts like switching sync off.
        config.setSyncEnabled(!chosen.isEmpty());
        refreshSyncSwitch();
        BackgroundExecutor.execute(new CalendarSyncTask(this, previous));
    }

    private void refreshSyncSwitch() {
        CompoundButton sync = findViewById(R.id.settings_caldav_sync);
        // The listener is detached while the switch changes in code. Otherwise syncSwitched would
        // fire and reopen the dialog or clear the choice.
        sync.setOnCheckedChangeListener(null);
        sync.setChecked(config.isSyncEnabled());
        sync.setOnCheckedChangeListener(syncSwitched);
    }
}
