/*
 * Builds each widget's list from the Cal_Event_Ser remote adapter. When an update broadcast names
 * no widget ids, it asks every widget of this provider to reload its list data instead of
 * rebuilding the views.
 */
package naveen.international.calendar.service_background;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import naveen.international.calendar.R;

/** The home-screen widget: the coming events listed by Cal_Event_Ser, reloaded on the app's own APPWIDGET_UPDATE. */
public final class Cal_Widget_Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_event_list);
            views.setRemoteAdapter(R.id.widget_event_list, new Intent(context, Cal_Event_Ser.class));
            // The empty view shows while the adapter has no rows.
            views.setEmptyView(R.id.widget_event_list, R.id.widget_event_empty);
            appWidgetManager.updateAppWidget(id, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider calls onUpdate only for broadcasts that carry widget ids, so the
        // update without ids is handled below.
        super.onReceive(context, intent);
        // CalendarSyncManager.updateWidgets sends the update with no widget ids: reload every list.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && !intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Makes each list's factory reload its data.
            manager.notifyAppWidgetViewDataChanged(manager.getAppWidgetIds(new ComponentName(context, Cal_Widget_Provider.class)), R.id.widget_event_list);
        }
    }
}
