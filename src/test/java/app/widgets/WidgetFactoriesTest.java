package app.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.models.CalendarEvent;
import calendar.events.CalendarSettings;
import naveen.international.calendar.R;
import naveen.international.calendar.service_background.Cal_Empty_Ser;
import naveen.international.calendar.service_background.Cal_Event_Ser;

/** The widget lists: the coming events in order, and the empty one. */
@RunWith(RobolectricTestRunner.class)
public class WidgetFactoriesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void save(String title, long startTs) {
        CalendarEvent event = new CalendarEvent();
        event.title = title;
        event.startTs = startTs;
        event.endTs = startTs + 3600;
        CalendarSettings.getCalendarWriter(app).insertEvent(event);
    }

    private String text(RemoteViews row, int id) {
        View view = row.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eventWidgetListsComingEventsInOrderAndTheEmptyOneNone() {
        long now = System.currentTimeMillis() / 1000;
        save("Later", now + 2 * 86400);
        save("Gone", now - 86400);
        save("Soon", now + 3600);

        RemoteViewsFactory events = Robolectric.buildService(Cal_Event_Ser.class).create().get().onGetViewFactory(new Intent());
        events.onCreate();
        events.onDataSetChanged();
        assertEquals(2, events.getCount());
        assertEquals("Soon", text(events.getViewAt(0), R.id.widget_event_title));
        assertEquals("Later", text(events.getViewAt(1), R.id.widget_event_title));
        assertFalse(text(events.getViewAt(0), R.id.widget_event_time).isEmpty());

        RemoteViewsFactory empty = Robolectric.buildService(Cal_Empty_Ser.class).create().get().onGetViewFactory(new Intent());
        empty.onDataSetChanged();
        assertEquals(0, empty.getCount());
    }
}
