/*
 * On the broadcast it receives, refreshes the user's synced calendars if sync is enabled in
 * settings. It then runs a calendar sync and passes ContactSyncTask as the callback, which updates
 * the widgets. Both calls are made directly in onReceive.
 */
package naveen.international.calendar.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import calendar.events.CalendarSettings;

import app.util.function.ResultSupplier;

public final class Cal_ContactSync_Receiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (CalendarSettings.getSettings(context).isSyncEnabled()) {
            // The refresh uses the calendar ids stored in settings, with false as the last flag,
            // and is skipped entirely when sync is disabled.
            CalendarSettings.refreshCalendars(context, CalendarSettings.getSettings(context).getSyncedCalendarIds(), false);
        }
        // This line runs whether or not sync is enabled.
        CalendarSettings.syncCalendars(context, new ContactSyncTask(context));
    }

    public final class ContactSyncTask extends Lambda implements ResultSupplier {
        public final Context context;

        public ContactSyncTask(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            CalendarSettings.updateWidgets(context);
            return Unit.INSTANCE;
        }
    }
}
