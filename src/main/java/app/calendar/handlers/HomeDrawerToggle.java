package app.calendar.handlers;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import naveen.international.calendar.All_Act.Cal_Home_Act;

/**
 * Home-screen drawer toggle that also hides the soft keyboard opened by the search field.
 */
public final class HomeDrawerToggle extends ActionBarDrawerToggle {
    public final Cal_Home_Act homeActivity;

    public HomeDrawerToggle(Cal_Home_Act homeActivity, Activity activity, DrawerLayout drawerLayout) {
        this.homeActivity = homeActivity;
        super(activity, drawerLayout);
    }

    @Override
    public final void a() {
        e(1.0F);
        if (e) {
            int openRes = g;
            a.c(openRes);
        }
        // The keyboard is hidden through the window token of the static searchEditText. Flag 0
        // adds no extra conditions to hiding.
        Cal_Home_Act homeAct = homeActivity;
        SearchView view = Cal_Home_Act.searchView;
        ((InputMethodManager) homeAct.getSystemService("input_method"))
                .hideSoftInputFromWindow(Cal_Home_Act.searchEditText.getWindowToken(), 0);
    }

    @Override
    public final void d() {
        e(0.0F);
        if (e) {
            int closedRes = f;
            a.c(closedRes);
        }
        Cal_Home_Act homeAct = homeActivity;
        SearchView view = Cal_Home_Act.searchView;
    }
}
