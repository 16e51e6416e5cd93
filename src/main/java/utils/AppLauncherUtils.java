package utils;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

/** Action bar texts of the app's screens. */
public final class AppLauncherUtils {
    private AppLauncherUtils() {
    }

    /** Sets the title; a non-zero colour is applied to its text, 0 keeps the theme's colour. */
    public static void setActionBarTitle(AppCompatActivity activity, String title, int color) {
        SpannableString text = new SpannableString(title);
        if (color != 0) {
            text.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
        }
        activity.getSupportActionBar().setTitle(text);
    }

    public static void setActionBarSubtitle(AppCompatActivity activity, String subtitle) {
        activity.getSupportActionBar().setSubtitle(subtitle);
    }
}
