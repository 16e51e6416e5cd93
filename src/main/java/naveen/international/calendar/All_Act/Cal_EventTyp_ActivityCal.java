/*
 * Lists the calendar's event types in a recycler view and lets the user add or edit them. onCreate
 * asks the CalendarSettings writer to load the types. LoadEventTypesCallback turns the returned
 * list into an EventTypeAdapter, and that adapter's item clicks reach showEventTypeEditor. The add
 * menu item and each item click open an AccountDialog, and EditEventTypeCallback then reloads the
 * whole list into a new adapter. View lookups go through findCachedView, which memoizes
 * findViewById by id, and each callback reaches the activity through its owner field.
 */
package naveen.international.calendar.All_Act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyRecyclerView;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;

import ads.BannerAdManager;
import db.AnalyticsLogger;
import app.calendar.handlers.TransactionRunner;
import eb.EventTypeAdapter;
import kotlin.Unit;
import fb.AccountDialog;
import hb.EventTypeOwner;
import mb.CalendarAccount;
import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.R;
import calendar.events.CalendarSettings;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import utils.ToastUtils;

public final class Cal_EventTyp_ActivityCal extends TransactionRunner implements EventTypeOwner {
    /**
     * Raw map from Integer view id to View, created on the first lookup.
     */
    public HashMap    viewCache;
    // Looks up a view once and caches it by id
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, so a later call finds null again and repeats
        // findViewById.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
    public static final int   NO_TYPE = 0;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_manage_event_types);
        // The loaded list goes to LoadEventTypesCallback, which sets the adapter; this call does
        // not set one itself.
        CalendarSettings.getCalendarWriter(this).loadEventTypes( this, false, new LoadEventTypesCallback() );
        MyRecyclerView recycler_event_list = (MyRecyclerView) findCachedView(R.id.recycler_event_list);
        // Throws NullPointerException at once when the layout has no view with this id, rather
        // than failing later on use.
        Intrinsics.checkNotNullExpressionValue(recycler_event_list, "manage_event_types_list");
        ToastUtils.updateTextColors( this, recycler_event_list, 0, 2 );
        Log.e("CalenderEvent-----", "cal_Event_Types_onCreate");
        YandexMetrica.reportEvent("cal_Event_Types_onCreate");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_Event_Types_onCreate");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       getMenuInflater().inflate( R.menu.addevent, menu );
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Any menu item other than add_event_type falls through to the default handling.
        if (item.getItemId() != R.id.add_event_type) {
            return super.onOptionsItemSelected(item);
        }
        // Passing null makes the dialog start from a new, empty event type.
        showEventTypeEditor( null );
        return true;
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onPause() {
        super.onPause();
        Log.e("CalenderEvent-----", "cal_Event_Types_onPause");
        YandexMetrica.reportEvent("cal_Event_Types_onPause");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_Event_Types_onPause");
        if (BannerAdManager.adsEnabled) {

        } else {

        }
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        Log.e("CalenderEvent-----", "cal_Event_Types_onresume");
        YandexMetrica.reportEvent("cal_Event_Types_onresume");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_Event_Types_onresume");
        if (BannerAdManager.adsEnabled) {

        } else {

        }
    }
    // Opens the editor dialog with a copy of the given event type, or an empty one when null
    public final void   showEventTypeEditor(CalendarAccount eventType )
    {
        if ( eventType != null )
        {
            // Fields are read as caltype then color, but the constructor below takes color before
            // caltype; the order must match its parameters.
            Long id = eventType.id;
            String title = eventType.title;
            int caltype = eventType.caltype;
            int color = eventType.color;
            String caldavDisplayName = eventType.caldavDisplayName;
            String caldavEmail = eventType.caldavEmail;
            // Each check throws when the field is null, so an event type without a title, display
            // name or email never reaches the dialog.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(caldavDisplayName, "caldavDisplayName");
            Intrinsics.checkNotNullParameter(caldavEmail, "caldavEmail");
            eventType = new CalendarAccount(id, title, color, caltype, caldavDisplayName, caldavEmail);
        }
        EditEventTypeCallback callback = new EditEventTypeCallback();
        // The dialog gets the callback that reloads the list; no reference to the dialog is kept
        // here.
        new AccountDialog(this, eventType, callback);
    }
    /**
     * Receives the event types loaded by the calendar writer and installs a new EventTypeAdapter
     * on the recycler, with item clicks wired to EventTypeClickCallback.
     */
    public final class LoadEventTypesCallback extends Lambda implements ResultCallback {

        @Override
        public Object invoke(Object p1) {
            ArrayList it = (ArrayList) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            Cal_EventTyp_ActivityCal activity = this.owner;
            MyRecyclerView recycler_event_list = (MyRecyclerView) owner.findCachedView(
                    R.id.recycler_event_list
            );
            Intrinsics.checkNotNullExpressionValue(recycler_event_list, "manage_event_types_list");
            EventTypeAdapter adapter = new EventTypeAdapter(activity, it, activity, recycler_event_list, new EventTypeClickCallback());
            // The second lookup of the same id is served from viewCache and returns the same view
            // as above.
            RecyclerView recycler_event_list2 = (MyRecyclerView) this.owner.
                    findCachedView(
                            R.id.recycler_event_list);
            Intrinsics.checkNotNullExpressionValue(recycler_event_list2, "manage_event_types_list");
            recycler_event_list2.setAdapter((RecyclerView.Adapter) adapter);
            // Kotlin function types must return a value; Unit.INSTANCE stands for no result.
            return Unit.INSTANCE;
        }

        public LoadEventTypesCallback() {
            // Lambda arity 1: invoke takes one argument.
            super(1);
        }

        /**
         * Forwards the clicked event type to showEventTypeEditor, reaching the activity through
         * the outer callback's owner.
         */
        public final class EventTypeClickCallback extends Lambda implements ResultCallback {

            public final LoadEventTypesCallback parent = LoadEventTypesCallback.this;

            public EventTypeClickCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                CalendarAccount it = (CalendarAccount) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                this.parent.owner.showEventTypeEditor( it );
                return Unit.INSTANCE;
            }
        }
        public final Cal_EventTyp_ActivityCal owner = Cal_EventTyp_ActivityCal.this;
    }
    /**
     * When invoked, saves the captured list through the calendar writer and passes notifyChanged
     * through unchanged; the list and the flag are both fixed at construction.
     */
    public final class SaveEventTypesAction extends Lambda implements ResultSupplier {
        @Override
        public Object invoke() {
            CalendarSettings.getCalendarWriter(this.owner).saveEventTypes( this.eventTypes, this.notifyChanged );
            return Unit.INSTANCE;
        }
        public final Cal_EventTyp_ActivityCal owner;
        public final ArrayList eventTypes;
        public final boolean notifyChanged;
        public SaveEventTypesAction(ArrayList eventTypes, boolean notifyChanged) {
            // Arity 0: invoke takes no arguments.
            super(0);
            owner = Cal_EventTyp_ActivityCal.this;
            this.eventTypes = eventTypes;
            this.notifyChanged = notifyChanged;
        }
    }
    /**
     * Runs with the event type the dialog hands back but uses it only for the null check, then
     * reloads every event type, which replaces the adapter.
     */
    public final class EditEventTypeCallback extends Lambda implements ResultCallback {

        @Override
        public Object invoke(Object p1) {
            CalendarAccount it = (CalendarAccount) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            Cal_EventTyp_ActivityCal activity = this.owner;
            CalendarSettings.getCalendarWriter(activity).loadEventTypes( activity, false, activity.new LoadEventTypesCallback() );
            return Unit.INSTANCE;
        }

        public EditEventTypeCallback() {
            super(1);
        }

        public final Cal_EventTyp_ActivityCal owner = Cal_EventTyp_ActivityCal.this;
    }
}
