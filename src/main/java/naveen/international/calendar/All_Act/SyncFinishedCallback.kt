/*
 * Passed to runWithPermission by CalendarSyncAction; when invoked, it starts a sync through the
 * sync manager with a RefreshListener wrapping this callback.
 */
package naveen.international.calendar.All_Act

import calendar.events.CalendarSettings

internal class SyncFinishedCallback(val action: CalendarSyncAction) : () -> Unit {

    val syncTask = action.syncTask

    override fun invoke() {
        val store = CalendarSettings.getSyncManager(syncTask.runner)
        store.startSync(true, RefreshListener(this))
    }
}
