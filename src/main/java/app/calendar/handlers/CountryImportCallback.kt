/*
 * After a country import finishes, this callback writes each selected country's holidays into a
 * shared holidays event type, saves the selection to preferences and may return to the home
 * screen. If the activity's countrySaved flag is set, it first queues an EventInsertTask on
 * BackgroundExecutor. It then creates the holidays event type if needed and imports each country's
 * file into it. Finally it stores the selection as JSON, shows a toast, dismisses the dialog and
 * opens Cal_Home_Act only when the default preferences flag s_country is true.
 */
package app.calendar.handlers

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import app.events.EventImporter
import app.events.EventInsertTask
import app.util.function.ResultSupplier
import calendar.events.CalendarSettings
import core.BackgroundExecutor
import com.google.gson.Gson
import mb.CalendarAccount
import naveen.international.calendar.All_Act.Cal_All_Countrys_Act
import naveen.international.calendar.All_Act.Cal_Home_Act
import naveen.international.calendar.R
import utils.ToastUtils

class CountryImportCallback(
    private val activity: Cal_All_Countrys_Act,
    private val preferences: SharedPreferences,
    private val dialog: ProgressDialog
) : ResultSupplier<Unit> {

    // Handles country import completion
    override fun invoke() {
        Log.e("kkkkkkkkkk", "invoke: .............obj.........")
        if (activity.countrySaved) {
            // The task is handed to BackgroundExecutor rather than run here, so this code sets no
            // order between it and the imports below.
            BackgroundExecutor.execute(EventInsertTask(CalendarSettings.getCalendarWriter(activity)))
        }

        for (index in activity.selectedCountries.indices) {
            val country = activity.selectedCountries[index].file
            val type = activity.getString(R.string.holidays)
            // A result of -1L means no event type has the localized holidays title yet. The lookup
            // is repeated for every country, and when a type is created, the id returned by
            // addEventType is used for that country's import.
            var eventTypeIdWithTitle = CalendarSettings.getCalendarWriter(activity).getEventTypeId(type)
            if (eventTypeIdWithTitle == -1L) {
                val eventType = CalendarAccount(
                    null,
                    type,
                    activity.resources.getColor(R.color.default_holidays_color),
                    0,
                    "",
                    ""
                )
                Log.e("kkkkkkkkk", "invoke: ........eventType........$eventType")
                eventTypeIdWithTitle = CalendarSettings.getCalendarWriter(activity).addEventType(eventType)
            }
            val importEvents = EventImporter(activity)
            Log.e("kkkkkkkk", "..........eventTypeIdWithTitle........: $eventTypeIdWithTitle")
            // Throws ClassCastException if a country file is not a String.
            val importEvent = importEvents.importEvents(country as String, eventTypeIdWithTitle, 0, false)
            Log.e("kkkkkkkkk", "invoke: ......importEvents......$importEvent")
        }

        // The whole selection list is serialized, so an empty selection is stored as "[]" rather
        // than being skipped.
        val obj = Gson().toJson(activity.selectedCountries)
        val edit = preferences.edit()
        // Passing null to putString removes the country_name key.
        edit.putString("country_name", null)
        edit.putString("country_value", obj)
        edit.putInt("con_id", activity.selectedIndex)
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply()
        Log.e("kkkkkkkkkk", "invoke: .............obj........MainActivity.class.")

        ToastUtils.showToast(activity, R.string.country_added, 0)
        dialog.dismiss()
        val hasCountry =
            PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("s_country", false)
        if (hasCountry) {
            val intent = Intent(activity, Cal_Home_Act::class.java)
            intent.putExtra("mselected", true)
            activity.startActivity(intent)
            // The activity is finished only when s_country is true; otherwise it stays open after
            // the dialog closes.
            activity.finish()
            Log.e("jsdbfjbsdk", "sasa: $hasCountry")
        }
    }
}
