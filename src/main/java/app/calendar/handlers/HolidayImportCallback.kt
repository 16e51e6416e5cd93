/*
 * Brings the calendar database's accounts in line with the sync manager's calendars and then with
 * the synced calendar ids. Each sync entry whose display name does not contain "Holidays in" is
 * inserted as an account, unless its lowercased name is already known. Next, a sync is requested
 * through runWithPermission. Finally, every synced calendar id that is not in ignoredIds is
 * removed from the sync manager, and the event types of its account are saved.
 */
package app.calendar.handlers

import app.events.CalendarWriter
import app.util.function.ResultSupplier
import calendar.events.CalendarSettings
import java.util.Locale
import mb.CalendarAccount
import naveen.international.calendar.All_Act.Cal_Home_Act

class HolidayImportCallback(
    private val activity: Cal_Home_Act,
    private val ignoredIds: ArrayList<Int>
) : ResultSupplier<Unit> {

    // Adds missing holiday calendars as accounts, starts a sync and drops ids not in ignoredIds
    override fun invoke() {
        val dbAccounts = CalendarSettings.getCalendarWriter(activity).getAccounts()
        val accountNames: MutableList<String> = mutableListOf()

        dbAccounts.forEach {
            val list = accountNames
            // Both the stored names and the entry names are lowercased with the same default
            // locale, so the match ignores case.
            val lcString = it.caldavDisplayName.lowercase(Locale.getDefault())
            list.add(lcString)
        }


        CalendarSettings.getSyncManager(activity).entries().forEach {
            val title = it.displayName
            // This check is case-sensitive, unlike the name match below.
            if (!title.contains("Holidays in")) {
                val displayName = it.displayName
                if (!accountNames.contains(displayName.lowercase(Locale.getDefault()))) {

                    val acc = CalendarAccount(
                        null, title, it.color, it.id, title, it.accountName
                    )
                    val dispName = displayName.lowercase(Locale.getDefault())
                    // Recording the new name keeps a later entry whose name differs only in case
                    // from being inserted a second time.
                    accountNames.add(dispName)
                    CalendarWriter.insertAccount(CalendarSettings.getCalendarWriter(activity), activity, acc)
                }
            }
        }

        activity.runWithPermission(activity, object : SyncHelper.SyncJob(SyncHelper(activity)) {
            override fun invoke() {
                // startSync runs only when runWithPermission invokes the SyncJob.
                CalendarSettings.getSyncManager(activity).startSync(
                    true, SyncCompletedCallback(this)
                )
            }
        })

        val deletableIds = CalendarSettings.getSettings(activity).getSyncedCalendarIds()
        val removeIds = ArrayList<Any>()
        for (deletableId in deletableIds) {
            // An element that is not an Int throws ClassCastException here.
            val id = deletableId as Int
            // For example, synced ids [3, 5, 7] with ignoredIds [5] give removeIds [3, 7].
            if (ignoredIds.contains(id)) {
                continue
            }
            removeIds.add(id)
        }

        removeIds.forEach {
            val id = it as Int
            CalendarSettings.getSyncManager(activity).remove(id)
            // If getAccount returns null, the id is still removed from sync, but no event types
            // are saved for it.
            CalendarSettings.getCalendarWriter(activity).getAccount(id)?.let { holder ->
                CalendarSettings.getCalendarWriter(activity).saveEventTypes(arrayListOf(holder), true)
            }
        }

        // The full list is also passed in one call, after each id was already removed one by one
        // above.
        CalendarSettings.getSyncManager(activity).remove(removeIds)
    }
}
