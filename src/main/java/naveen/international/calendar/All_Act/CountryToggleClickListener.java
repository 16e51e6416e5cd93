/*
 * Each row gets its own listener holding the adapter and the row position; a tap flips that
 * country in or out of the activity's selection.
 */
package naveen.international.calendar.All_Act;

import android.view.View;

import model.CountryItem;

/** Toggles the tapped country in the activity's selection and redraws the check marks. */
public final class CountryToggleClickListener implements View.OnClickListener {
    private final Cal_All_Countrys_Act.CountryAdapter adapter;
    private final int position;

    public CountryToggleClickListener(Cal_All_Countrys_Act.CountryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Cal_All_Countrys_Act activity = (Cal_All_Countrys_Act) view.getContext();
        CountryItem item = adapter.items.get(position);
        // remove returns false when the item was absent, so this one call both unselects a country
        // and detects the add case.
        if (!activity.selectedCountries.remove(item)) {
            activity.selectedCountries.add(item);
        }
        activity.selectedIndex = item.id;
        adapter.notifyDataSetChanged();
    }
}
