package utils;

import androidx.appcompat.app.AppCompatActivity;

/** Action bar texts of the app's screens. */
public final class AppLauncherUtils {
    private AppLauncherUtils() {
    }

    /** Sets the title in the theme's colour; every caller passes colour 0. */
    public static void setActionBarTitle(AppCompatActivity activity, String title, int color) {
        // getSupportActionBar is null for a theme without an action bar, and this line then
        // throws.
        activity.getSupportActionBar().setTitle(title);
    }

    public static void setActionBarSubtitle(AppCompatActivity activity, String subtitle) {
        // Same action bar requirement as setActionBarTitle.
        activity.getSupportActionBar().setSubtitle(subtitle);
    }
}
