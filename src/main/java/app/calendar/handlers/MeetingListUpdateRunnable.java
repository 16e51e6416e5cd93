/*
 * UI-thread step of showing loaded meetings: the empty-state layout is shown only for an empty
 * list, then the recycler view gets a vertical list layout and a new adapter.
 */
package app.calendar.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import eb.MeetingAdapter;

public final class MeetingListUpdateRunnable implements Runnable {
    public final MeetingsLoadedCallback owner;
    public final ArrayList meetings;

    public MeetingListUpdateRunnable(MeetingsLoadedCallback owner, ArrayList meetings) {
        this.owner = owner;
        this.meetings = meetings;
    }

    @Override
    public final void run() {
        if (meetings.size() == 0)
            owner.activity.noDataLayout.setVisibility(View.VISIBLE);
        else
            owner.activity.noDataLayout.setVisibility(View.GONE);
        owner.activity.meetingRecyclerView.setLayoutManager(new LinearLayoutManager(owner.activity));
        // The adapter is built from drawerActivity.meetings, not the meetings field;
        // MeetingsLoadedCallback sets that property to this same list just before posting the
        // runnable.
        owner.activity.meetingRecyclerView.setAdapter(new MeetingAdapter(owner.activity, owner.drawerActivity.meetings));
    }
}
