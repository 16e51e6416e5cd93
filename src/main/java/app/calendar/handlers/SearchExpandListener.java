package app.calendar.handlers;

import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.R;

import fa.ListUtils;
import gb.EventListFragment;
import gb.WeeklyFragment;
import app.shared.Preconditions;
import q9.ViewExtensions;

/**
 * Switches the home screen between search mode and normal mode as the search menu item expands or
 * collapses.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final Cal_Home_Act activity;

    public SearchExpandListener(Cal_Home_Act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        Cal_Home_Act home = activity;
        // searchActive is set first, so it is already true when onSearchQueryChanged runs below.
        home.searchActive = true;
        Object search_holder = home.findCachedView(R.id.search_holder);

        Preconditions.checkNotNullExpressionValue(search_holder, "search_holder");

        ViewExtensions.show((RelativeLayout) search_holder);

        Object calendar_fab = home.findCachedView(R.id.addEventButton);

        Preconditions.checkNotNullExpressionValue(calendar_fab, "calendar_fab");

        ViewExtensions.hide((ImageView) calendar_fab);
        // Every search starts from an empty query.
        activity.onSearchQueryChanged("");
        // Returning true lets the item expand. False would keep it collapsed.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        Cal_Home_Act home = activity;
        home.searchActive = false;
        Object search_holder = home.findCachedView(R.id.search_holder);

        Preconditions.checkNotNullExpressionValue(search_holder, "search_holder");

        ViewExtensions.hide((RelativeLayout) search_holder);

        Object calendar_fab = activity.findCachedView(R.id.addEventButton);
        Preconditions.checkNotNullExpressionValue(calendar_fab, "calendar_fab");
        // The add button returns only when the last entry of fragmentStack is neither
        // WeeklyFragment nor EventListFragment. With either of those, it stays hidden.
        ViewExtensions.showIf((ImageView) calendar_fab, !(ListUtils.last(activity.fragmentStack) instanceof WeeklyFragment) && !(ListUtils.last(activity.fragmentStack) instanceof EventListFragment));
        return true;
    }
}
