/*
 * Runs the calendar widget code under Robolectric: events are stored through the calendar writer,
 * then the list services' RemoteViewsFactory objects are built and read the way a widget host
 * would. The first test checks that only events starting after now appear, earliest first, and
 * that the empty service's factory has no rows. The second places a widget through the provider,
 * checks that its list view is bound to the event service, then binds that service and reads rows
 * through the binder interface.
 */
package app.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.view.View;
import android.widget.TextView;

import com.android.internal.widget.IRemoteViewsFactory;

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
import naveen.international.calendar.service_background.Cal_Widget_Provider;

/** The widget lists: the coming events in order, and the empty one; the placed widget lists them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetFactoriesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores an event lasting one hour, 3600 seconds from startTs; times are epoch seconds, like
     * the now values below.
     */
    private void save(String title, long startTs) {
        CalendarEvent event = new CalendarEvent();
        event.title = title;
        event.startTs = startTs;
        event.endTs = startTs + 3600;
        CalendarSettings.getCalendarWriter(app).insertEvent(event);
    }

    /**
     * Inflates a row's RemoteViews into a throwaway parent and reads one TextView, since
     * RemoteViews cannot be queried for text directly.
     */
    private String text(RemoteViews row, int id) {
        View view = row.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eventWidgetListsComingEventsInOrderAndTheEmptyOneNone() {
        // Seconds, to match startTs.
        long now = System.currentTimeMillis() / 1000;
        save("Later", now + 2 * 86400);
        // Started a day ago, so it must not be listed; insertion order differs from the expected
        // order, so sorting is tested.
        save("Gone", now - 86400);
        save("Soon", now + 3600);

        RemoteViewsFactory events = Robolectric.buildService(Cal_Event_Ser.class).create().get().onGetViewFactory(new Intent());
        // Called in host order: onCreate, then onDataSetChanged to load the rows before getCount
        // is read.
        events.onCreate();
        events.onDataSetChanged();
        assertEquals(2, events.getCount());
        assertEquals("Soon", text(events.getViewAt(0), R.id.widget_event_title));
        assertEquals("Later", text(events.getViewAt(1), R.id.widget_event_title));
        // The time field is filled in for a listed event.
        assertFalse(text(events.getViewAt(0), R.id.widget_event_time).isEmpty());

        RemoteViewsFactory empty = Robolectric.buildService(Cal_Empty_Ser.class).create().get().onGetViewFactory(new Intent());
        // The empty service's factory has no rows even after a load.
        empty.onDataSetChanged();
        assertEquals(0, empty.getCount());
    }

    @Test
    public void placedWidgetGetsTheEventServiceAsRemoteAdapter() throws Exception {
        save("Soon", System.currentTimeMillis() / 1000 + 3600);

        // The shadow leaves the widget's view out of a host, where setRemoteAdapter is ignored: host it, update again.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget gives a new widget id with the given layout for this provider.
        int id = shadowOf(manager).createWidget(Cal_Widget_Provider.class, R.layout.widget_event_list);
        View widget = shadowOf(manager).getViewFor(id);
        new AppWidgetHostView(app).addView(widget);
        // Runs the provider's onUpdate for just this id.
        shadowOf(manager).getAppWidgetProviderFor(id).onUpdate(app, manager, new int[]{id});
        // The ListView's adapter is a RemoteViewsAdapter; its service intent names the component
        // that supplies the rows.
        Intent intent = ((RemoteViewsAdapter) ((ListView) widget.findViewById(R.id.widget_event_list)).getAdapter()).getRemoteViewsServiceIntent();
        assertEquals(Cal_Event_Ser.class.getName(), intent.getComponent().getClassName());

        // Bound as the host does: on the first connection it has the new factory load, then reads the rows.
        IRemoteViewsFactory rows = IRemoteViewsFactory.Stub.asInterface(Robolectric.buildService(Cal_Event_Ser.class, intent).create().get().onBind(intent));
        // The stub wraps the service's binder; onDataSetChanged over it loads the saved event.
        rows.onDataSetChanged();
        // Only the one event saved in this test is listed.
        assertEquals(1, rows.getCount());
        assertEquals("Soon", text(rows.getViewAt(0), R.id.widget_event_title));
    }
}
