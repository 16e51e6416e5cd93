/*
 * Switches the home screen in and out of search mode as the search menu item expands and
 * collapses. Expanding sets searchActive, shows the search holder, hides the add-event button and
 * sends an empty query. Collapsing clears searchActive and hides the holder. It then shows the
 * button again unless the top fragment on fragmentStack is a weekly or event-list fragment. Both
 * callbacks return true so the item is allowed to change state.
 */
package app.calendar.handlers;

import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.R;

import kotlin.collections.CollectionsKt;
import fragments.EventListFragment;
import fragments.WeeklyFragment;
import kotlin.jvm.internal.Intrinsics;
import utils.ViewUtils;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final Cal_Home_Act activity;

    public SearchExpandListener(Cal_Home_Act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        Cal_Home_Act home = activity;
        home.searchActive = true;
        Object search_holder = home.findCachedView(R.id.search_holder);

        Intrinsics.checkNotNullExpressionValue(search_holder, "search_holder");

        ViewUtils.show((RelativeLayout) search_holder);

        Object calendar_fab = home.findCachedView(R.id.addEventButton);

        Intrinsics.checkNotNullExpressionValue(calendar_fab, "calendar_fab");

        ViewUtils.hide((ImageView) calendar_fab);
        // An empty string is sent as the first query, so search starts from a blank query each
        // time it opens.
        activity.onSearchQueryChanged("");
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        Cal_Home_Act home = activity;
        home.searchActive = false;
        Object search_holder = home.findCachedView(R.id.search_holder);

        Intrinsics.checkNotNullExpressionValue(search_holder, "search_holder");

        ViewUtils.hide((RelativeLayout) search_holder);

        Object calendar_fab = activity.findCachedView(R.id.addEventButton);
        Intrinsics.checkNotNullExpressionValue(calendar_fab, "calendar_fab");
        // CollectionsKt.last throws on an empty list, so fragmentStack must hold at least one
        // fragment when search collapses; with a WeeklyFragment on top, for example, the button
        // stays hidden.
        ViewUtils.setVisibleIf((ImageView) calendar_fab, !(CollectionsKt.last(activity.fragmentStack) instanceof WeeklyFragment) && !(CollectionsKt.last(activity.fragmentStack) instanceof EventListFragment));
        return true;
    }
}
