/*
 * Receives a list of events and schedules one upcoming notification for the first event. It scans
 * reminderOffsets in order and uses the first offset whose trigger time, event start minus offset,
 * is still after currentTime. If the list is empty, or no offset gives a future time, it shows the
 * saving toast instead, provided showToast is set.
 */
package calendar.events;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.models.CalendarEvent;

import app.util.function.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import utils.ToastUtils;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RunningEventNotifier extends Lambda implements ResultCallback {
    public final Context context;
    public final List reminderOffsets;
    public final long currentTime;
    public final boolean showToast;

    public RunningEventNotifier(Context context, List reminderOffsets, long currentTime, boolean showToast) {
        super(1);
        this.context = context;
        this.reminderOffsets = reminderOffsets;
        this.currentTime = currentTime;
        this.showToast = showToast;
    }

    @Override
    public final Object invoke(Object o) {
        ArrayList list = (ArrayList) o;
        Intrinsics.checkNotNullParameter(list, "it");
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            // Only the first event in the list is examined, and the rest are ignored.
            if (iterator.hasNext()) {
                CalendarEvent event = (CalendarEvent) iterator.next();
                Iterator offsets = reminderOffsets.iterator();
                while (true) {
                    if (offsets.hasNext()) {
                        // Each offset is read through intValue and then widened to long.
                        long offset = ((Number) offsets.next()).intValue();
                        // Example: start 10000, offsets [600, 0], currentTime 9500. 10000-600=9400
                        // is not later, but 10000-0=10000 is, so the notification is scheduled at
                        // 10000*1000.
                        if (event.getEventStartTs() - offset > currentTime) {
                            CalendarSettings.scheduleEventIn(context, (event.getEventStartTs() - offset) * 1000L, event, showToast);
                            // Returning here skips the toast, so the toast appears only when
                            // nothing was scheduled.
                            return Unit.INSTANCE;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        if (showToast) {
            ToastUtils.showToast(context, naveen.international.calendar.R.string.saving, 0);
        }
        return Unit.INSTANCE;
    }
}
