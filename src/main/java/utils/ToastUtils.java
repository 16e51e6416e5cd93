package utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import calendar.events.CalendarSettings;
import core.AppPrefs;
import naveen.international.calendar.R;

/**
 * Toasts and small app-wide helpers (preferences, colours, launcher icon, permissions).
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows a toast from any thread (posted to the main thread). */
    public static void showToast(final Context context, final int resId, final int length) {
        // Posting lets worker threads call this; even from the main thread the toast shows only
        // after the current task ends.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context outlives the caller's activity, which may be finished by
                // the time this runs.
                Toast.makeText(context.getApplicationContext(), resId, length).show();
            }
        });
    }

    public static AppPrefs getAppPrefs(Context context) {
        return CalendarSettings.getSettings(context);
    }

    /** 0 for a light background colour, 1 for a dark one. */
    public static int getThemeIndex(Context context) {
        int background = getAppPrefs(context).getBackgroundColor();
        // The weights sum to 1, so this is 0–1 and alpha is ignored; e.g. grey 0xFF808080 gives
        // 128/255 ≈ 0.502, just light enough for 0.
        double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255;
        return luminance > 0.5 ? 0 : 1;
    }

    /** Stores the default colours on the first run, so later reads keep them. */
    public static void initDefaults(Context context) {
        AppPrefs prefs = getAppPrefs(context);
        // Each getter's value is written straight back, so calling this again stores the same
        // values.
        prefs.setTextColor(prefs.getTextColor());
        prefs.setBackgroundColor(prefs.getBackgroundColor());
        prefs.setPrimaryColor(prefs.getPrimaryColor());
        prefs.setAccentColor(prefs.getAccentColor());
        prefs.setIconColor(prefs.getIconColor());
    }

    /** The launcher icon colours, one per launcher alias. */
    public static List<Integer> getIconColors(Context context) {
        // Index i is the alias suffix Color<i> in setLauncherIcon, so this order must match those
        // aliases.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.color_primary));
        colors.add(ContextCompat.getColor(context, R.color.color_primary_dark));
        return colors;
    }

    /** Enables or disables the launcher alias of the icon colour at index. */
    public static void setLauncherIcon(Context context, String packageName, int index, int color, boolean enable) {
        // Strips only a trailing ".debug": package x.y.debug looks up class
        // x.y.activities.SplashActivity.Color1 inside package x.y.debug.
        String name = packageName.replaceAll("\\.debug$", "") + ".activities.SplashActivity.Color" + index;
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, name),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** Permission ids: 7 = read calendar, 8 = write calendar. */
    public static boolean isPermissionGranted(Context context, int permissionId) {
        // Only ids 7 and 8 are checked; any other id reports false.
        String permission;
        if (permissionId == 7) {
            permission = Manifest.permission.READ_CALENDAR;
        } else if (permissionId == 8) {
            permission = Manifest.permission.WRITE_CALENDAR;
        } else {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Sets the view's top and bottom padding. */
    public static void applyLayoutPadding(Activity activity, View view, int top, int bottom) {
        // Left and right padding are kept as they are.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
    }

    /** Colours every TextView under group; mask bit 2 set = the stored text colour instead of color. */
    public static void updateTextColors(Activity activity, ViewGroup group, int color, int mask) {
        // e.g. mask 3 has bit 2 set and uses the stored colour; mask 1 uses color.
        int textColor = (mask & 2) != 0 ? getAppPrefs(activity).getTextColor() : color;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Buttons and edit fields are TextViews and get recoloured too.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            } else if (child instanceof ViewGroup) {
                // Nested groups get the colour already resolved, with mask 0, so the stored colour
                // is read only once.
                updateTextColors(activity, (ViewGroup) child, textColor, 0);
            }
        }
    }
}
