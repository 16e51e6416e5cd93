/*
 * Receives the loaded meeting list and stores it on the drawer activity. It then posts a
 * MeetingListUpdateRunnable to the UI thread to refresh the empty state and the list. Both fields
 * hold the same activity given to the constructor, and Unit is returned.
 */
package app.calendar.handlers;

import android.util.Log;

import java.util.ArrayList;

import kotlin.Unit;

import app.util.function.ResultCallback;

import naveen.international.calendar.All_Act.Cal_Meeting_drawer_Act;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingsLoadedCallback implements ResultCallback {
    public final Cal_Meeting_drawer_Act activity;
    public final Cal_Meeting_drawer_Act drawerActivity;

    public MeetingsLoadedCallback(Cal_Meeting_drawer_Act activity) {
        this.activity = activity;
        this.drawerActivity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        ArrayList it = (ArrayList) result;
        // A null result throws here, after the cast and before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        Cal_Meeting_drawer_Act drawer = this.drawerActivity;
        // Stored before posting, so the runnable's adapter reads this new list.
        drawer.meetings = it;
        Log.e("kkkkkkkkk", "invoke: ........arrayList............" + it.size());
        this.activity.runOnUiThread(new MeetingListUpdateRunnable(this, it));

        Log.e("kkkkkkkkkkk", ": ...........MonthDayFragment_refreshItems_1...........arrayList :: " + it.size());
        return Unit.INSTANCE;
    }
}
