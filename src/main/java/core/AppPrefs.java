/*
 * Reads and writes app-wide appearance settings in the default SharedPreferences. Each getter
 * falls back to a colour resource or a fixed default when its key is unset. Setters use apply(),
 * which updates memory at once and writes to disk in the background, so a read right after a write
 * sees the new value.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import naveen.international.calendar.R;

/**
 * App-wide settings (colours, icon, run count) on the default SharedPreferences.
 */
public class AppPrefs {
    public final Context context;
    public final SharedPreferences prefs;

    public AppPrefs(Context context) {
        // Falls back to the given context only when it has no application context; otherwise an
        // Activity passed in is not held here.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public int getRunCount() {
        // Only read in this class; 0 until something stores "app_run_count".
        return prefs.getInt("app_run_count", 0);
    }

    public int getIconColor() {
        // The default is resolved from the colour resource at each call, against the stored
        // context.
        return prefs.getInt("app_icon_color", ContextCompat.getColor(context, R.color.color_primary));
    }

    public void setIconColor(int color) {
        prefs.edit().putInt("app_icon_color", color).apply();
    }

    /** The package name stored under "app_id" at start. */
    public String getPackageName() {
        return prefs.getString("app_id", "");
    }

    public int getDefaultNavBarColor() {
        return prefs.getInt("default_navigation_bar_color", -1);
    }

    public void setDefaultNavBarColor(int color) {
        prefs.edit().putInt("default_navigation_bar_color", color).apply();
    }

    public boolean getUseEnglish() {
        // English is off until set.
        return prefs.getBoolean("use_english", false);
    }

    public void setUseEnglish(boolean useEnglish) {
        prefs.edit().putBoolean("use_english", useEnglish).apply();
    }

    public int getTextColor() {
        return prefs.getInt("text_color", ContextCompat.getColor(context, R.color.black));
    }

    public void setTextColor(int color) {
        prefs.edit().putInt("text_color", color).apply();
    }

    public int getBackgroundColor() {
        return prefs.getInt("background_color", ContextCompat.getColor(context, R.color.white));
    }

    public void setBackgroundColor(int color) {
        prefs.edit().putInt("background_color", color).apply();
    }

    public int getPrimaryColor() {
        // Stored under "primary_color_2"; the getter and setter must keep using the same key, or
        // saved values stop being read.
        return prefs.getInt("primary_color_2", ContextCompat.getColor(context, R.color.color_primary));
    }

    public void setPrimaryColor(int color) {
        prefs.edit().putInt("primary_color_2", color).apply();
    }

    public int getAccentColor() {
        return prefs.getInt("accent_color", ContextCompat.getColor(context, R.color.color_primary_dark));
    }

    public void setAccentColor(int color) {
        prefs.edit().putInt("accent_color", color).apply();
    }
}
