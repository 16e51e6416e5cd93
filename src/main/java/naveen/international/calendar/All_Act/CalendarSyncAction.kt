/*
 * Applies a new selection of calendar ids to sync. When ids is non-empty, it registers with the
 * calendar writer an account for each sync-manager entry whose lowercased account name the writer
 * lacks. It then asks syncTask.runner to run SyncFinishedCallback with permission, which starts a
 * sync. Last, it drops every id in syncTask.calendarIds that ids does not contain, both from the
 * sync manager and through saveEventTypes.
 */
package naveen.international.calendar.All_Act

import android.util.Log
import app.events.CalendarWriter
import app.util.function.ResultSupplier
import calendar.events.CalendarSettings
import mb.CalendarAccount
import java.util.Locale

internal class CalendarSyncAction(val syncTask: CalendarSyncTask, val ids: ArrayList<Int>) : () -> Unit {

    override fun invoke() {
        // With an empty ids the import and sync are skipped, yet the removal below still runs and
        // drops every id in syncTask.calendarIds.
        if (!ids.isEmpty()) {
            Log.e("kkkk", "invoke: ........syncronised..........")
            val accounts = CalendarSettings.getCalendarWriter(syncTask.runner).getAccounts()
            val emails = mutableListOf<String>()

            for (account in accounts) {
                emails.add(account.getAccountName().lowercase(Locale.getDefault()))
        }

            // Store an account entry for every synced calendar whose account is not known yet
            for (account in CalendarSettings.getSyncManager(syncTask.runner).entries()) {
                Log.e("kkkk", "invoke: ....3333....syncronised..........")
                val accountNameLower = account.getAccountName().lowercase(Locale.getDefault())
                Log.e("kkkk", "invoke: ....3333....lowerCase2.........." + accountNameLower)


                if (!emails.contains(accountNameLower)) {


                            // Adding the name here means a later entry with the same name is not
                            // inserted a second time.
                            emails.add(accountNameLower)

                        Log.e("kkkkkkkk", "invoke:....getDisplayName........ "+account.displayName)
                        Log.e("kkkkkkkk", "getColor: "+account.color )
                        Log.e("kkkkkkkk", "getId: "+account.id )
                        Log.e("kkkkkkkk", "getDisplayName: "+account.displayName )
                        Log.e("kkkkkkkk", "getAccountName: "+account.accountName )
                        CalendarWriter.insertAccount(CalendarSettings.getCalendarWriter(syncTask.runner), syncTask.runner, CalendarAccount(null, account.displayName, account.color, account.id, account.displayName, account.accountName))

                }
            }

            syncTask.runner.runWithPermission(syncTask.runner, ResultSupplier(SyncFinishedCallback(this)))
        }
        // Calendars that are no longer selected get removed
        val toRemove = mutableListOf<Int>()
        // E.g. calendarIds [1, 2, 3] with ids [2] gives toRemove [1, 3].
        for (id in syncTask.calendarIds) {
            if (!ids.contains(id)) {
                toRemove.add(id)
            }
        }
        for (calendarId in toRemove) {
            Log.e("kkkk", "invoke: ....1111....syncronised..........")
            CalendarSettings.getSyncManager(syncTask.runner).remove(calendarId)
            val removedAccount = CalendarSettings.getCalendarWriter(syncTask.runner).getAccount(calendarId)
            // An id the writer has no account for is skipped.
            if (removedAccount != null) {
                CalendarSettings.getCalendarWriter(syncTask.runner).saveEventTypes(arrayListOf(removedAccount), true)
            }
        }
        Log.e("kkkk", "invoke: ....2222....syncronised..........")
        CalendarSettings.getSyncManager(syncTask.runner).remove(toRemove)

    }
}
