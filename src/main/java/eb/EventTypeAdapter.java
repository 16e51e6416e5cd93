/*
 * Lists CalendarAccount event types as rows of a colour swatch and a title. The constructor also
 * gives the recycler view a LinearLayoutManager, so rows stack vertically. The list is kept by
 * reference, not copied.
 */
package eb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import app.util.function.ResultCallback;
import hb.EventTypeOwner;
import mb.CalendarAccount;
import naveen.international.calendar.R;

/** One row per event type: its colour and title; a tap hands the type to the click callback. */
public final class EventTypeAdapter extends RecyclerView.Adapter<EventTypeAdapter.TypeHolder> {
    public final Activity activity;
    public final ArrayList<CalendarAccount> eventTypes;
    public final ResultCallback itemClick;

    public EventTypeAdapter(Activity activity, ArrayList<CalendarAccount> eventTypes, EventTypeOwner owner,
                            MyRecyclerView recyclerView, ResultCallback itemClick) {
        this.activity = activity;
        this.eventTypes = eventTypes;
        this.itemClick = itemClick;
        // The adapter puts the layout manager on the view itself; without one, a RecyclerView lays
        // out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(activity).inflate(R.layout.item_event_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        // The type is read afresh on each bind, and the click listener is replaced, so a recycled
        // row reports the item it now shows, not the one it held before.
        final CalendarAccount type = eventTypes.get(position);
        holder.title.setText(type.title);
        holder.color.setBackgroundColor(type.color);
        holder.itemView.setOnClickListener(v -> itemClick.invoke(type));
    }

    @Override
    public int getItemCount() {
        return eventTypes.size();
    }

    /**
     * Looks up the row's title and colour views once per inflated row, so binding needs no view
     * search.
     */
    public static final class TypeHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View color;

        TypeHolder(View view) {
            super(view);
            title = view.findViewById(R.id.event_type_title);
            color = view.findViewById(R.id.event_type_color);
        }
    }
}
