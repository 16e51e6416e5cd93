/*
 * Feeds the rows of a home-screen widget's list. Each time the data set changes, it reloads events
 * from now until a year ahead through a new calendar writer. The widget host then reads the count
 * and asks for one row per position, built from that cached list.
 */
package app.widgets;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;

import app.events.CalendarWriter;
import app.models.CalendarEvent;
import app.text.Clock;
import calendar.events.CalendarSettings;
import naveen.international.calendar.R;

/** Widget rows of the coming events (those not yet over, within a year), by start: title and time. */
public class EventViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private ArrayList<CalendarEvent> events = new ArrayList<>();

    public EventViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Seconds since the epoch, the unit the event store uses; the same value bounds both ends
        // of the one-year window.
        long now = Clock.nowSeconds();
        events = CalendarSettings.getCalendarWriter(context).getEventsBetween(now, now + CalendarWriter.YEAR);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        CalendarEvent event = events.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_event_row);
        row.setTextViewText(R.id.widget_event_title, event.title);
        // startTs is in seconds, so it is scaled to milliseconds for Joda. Style "M-" prints a
        // medium date alone for all-day events, and "MS" adds a short time for the others.
        row.setTextViewText(R.id.widget_event_time, DateTimeFormat.forStyle(event.isAllDay() ? "M-" : "MS").print(event.startTs * 1000L));
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift whenever the list reloads. That is why
        // hasStableIds returns false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
