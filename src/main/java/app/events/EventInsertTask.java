/*
 * Rebuilds the holiday events from the saved country choice. It looks up the holidays event type
 * through the writer and reads the "country_value" JSON list from the default shared preferences.
 * It then deletes every event of that type and imports each chosen country's file under the same
 * type id. invoke always returns null.
 */
package app.events;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

import app.util.function.ResultSupplier;
import model.CountryItem;
import naveen.international.calendar.All_Act.CountryListType;
import naveen.international.calendar.R;

/**
 * Replaces the holiday events with those of the countries saved under "country_value", so holidays
 * of countries no longer chosen are dropped.
 */
public final class EventInsertTask implements ResultSupplier<Object> {
    public final CalendarWriter writer;

    public EventInsertTask(CalendarWriter writer) {
        this.writer = writer;
    }

    @Override
    public Object invoke() {
        long typeId = writer.getEventTypeId(writer.context.getString(R.string.holidays));
        String json = PreferenceManager.getDefaultSharedPreferences(writer.context).getString("country_value", "");
        // Returning before the delete means a missing holidays type or an empty saved list leaves
        // the existing holiday events untouched.
        if (typeId == -1L || json == null || json.isEmpty()) {
            return null;
        }
        List<CountryItem> countries = new Gson().fromJson(json, new CountryListType().getType());
        // The deletion must come before the imports, or the old holidays would stay beside the new
        // ones.
        writer.eventsDao.deleteEventsOfType(typeId);
        EventImporter importer = new EventImporter(writer.context);
        for (CountryItem country : countries) {
            importer.importEvents(country.file, typeId, 0, false);
        }
        return null;
    }
}
