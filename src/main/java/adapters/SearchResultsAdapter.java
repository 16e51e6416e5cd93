/*
 * Shows a list of EventItem objects in a vertical RecyclerView: each row is inflated from one
 * layout, Holder finds its two text views once, and binding fills them from the item at that
 * position and sends taps to itemClick.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import app.util.function.ResultCallback;
import listeners.OnDataChangedListener;
import model.EventItem;
import naveen.international.calendar.R;

/** The search results: one row per event with its title and description; a tap hands the item to itemClick. */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.Holder> {
    public final Activity activity;
    /**
     * This is the caller's list itself, not a copy; getItemCount and onBindViewHolder both read
     * it, so it must keep the same elements between a count and the binds that follow.
     */
    public final ArrayList<EventItem> items;
    public final ResultCallback itemClick;

    public SearchResultsAdapter(Activity activity, ArrayList<EventItem> items, OnDataChangedListener listener,
                                MyRecyclerView recyclerView, ResultCallback itemClick) {
        this.activity = activity;
        this.items = items;
        this.itemClick = itemClick;
        // The constructor gives the view a vertical LinearLayoutManager but does not attach itself
        // as the view's adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EventItem item = items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // Each bind sets a new listener that captures this position's item, so a recycled row
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> itemClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.search_result_title);
            description = view.findViewById(R.id.search_result_description);
        }
    }
}
