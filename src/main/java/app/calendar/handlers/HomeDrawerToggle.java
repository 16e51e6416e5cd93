/*
 * Drawer toggle for the home screen that ties the action bar's drawer icon to the DrawerLayout.
 * Each time the drawer finishes opening, it hides the soft keyboard using the search field's
 * window token. Closing does only the default toggle work.
 */
package app.calendar.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.R;

public final class HomeDrawerToggle extends ActionBarDrawerToggle {
    public final Cal_Home_Act homeActivity;

    public HomeDrawerToggle(Cal_Home_Act homeActivity, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // The super call keeps the toggle's icon state in step; the keyboard is hidden only after
        // that, with flag 0 meaning no extra conditions.
        super.onDrawerOpened(drawerView);
        ((InputMethodManager) homeActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(Cal_Home_Act.searchEditText.getWindowToken(), 0);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
