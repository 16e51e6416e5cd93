/*
 * Binds CalendarEvent meetings to rows of title, a when line and description. Each bind builds its
 * own date and time formats, because the time zone differs per meeting.
 */
package eb;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import app.models.CalendarEvent;
import calendar.events.CalendarSettings;
import naveen.international.calendar.R;

/**
 * One row per meeting: title, start–end in the meeting's own time zone (an all-day meeting's date in the
 * device's, where it is stored), and description.
 */
public final class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.MeetingHolder> {
    public final Activity activity;
    public final ArrayList<CalendarEvent> meetings;

    public MeetingAdapter(Activity activity, ArrayList<CalendarEvent> meetings) {
        this.activity = activity;
        this.meetings = meetings;
    }

    @Override
    public MeetingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeetingHolder(LayoutInflater.from(activity).inflate(R.layout.item_meeting, parent, false));
    }

    @Override
    public void onBindViewHolder(MeetingHolder holder, int position) {
        CalendarEvent meeting = meetings.get(position);
        holder.title.setText(meeting.title);
        java.text.DateFormat format = DateFormat.getMediumDateFormat(activity);
        // The time pattern follows the app's 24-hour setting: "HH:mm" gives 14:30, "h:mm a" gives
        // 2:30 PM.
        java.text.DateFormat time = new SimpleDateFormat(CalendarSettings.getSettings(activity).use24HourFormat() ? "HH:mm" : "h:mm a");
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT rather than fail.
        TimeZone zone = TimeZone.getTimeZone(meeting.getTimeZone());
        // All-day dates are formatted in the device zone; in the meeting's zone an all-day date
        // could land on the neighbouring day.
        format.setTimeZone(meeting.isAllDay() ? TimeZone.getDefault() : zone);
        time.setTimeZone(zone);
        // startTs and endTs are in seconds; multiplying by the long 1000L gives milliseconds in
        // long arithmetic, e.g. 3600 becomes 3,600,000.
        Date start = new Date(meeting.startTs * 1000L);
        Date end = new Date(meeting.endTs * 1000L);
        // A timed meeting reads like "<date> 9:00 – 10:30 (Europe/Berlin)". Only the start's date
        // is shown, so a meeting running past midnight shows its end as a bare time.
        String when = meeting.isAllDay() ? format.format(start)
                : format.format(start) + " " + time.format(start) + " – " + time.format(end) + " (" + zone.getID() + ")";
        holder.time.setText(when);
        holder.description.setText(meeting.description);
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    public static final class MeetingHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView description;

        MeetingHolder(View view) {
            super(view);
            title = view.findViewById(R.id.meeting_item_title);
            time = view.findViewById(R.id.meeting_item_time);
            description = view.findViewById(R.id.meeting_item_description);
        }
    }
}
