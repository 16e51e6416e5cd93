package theme;

import android.content.Context;
import android.graphics.Color;

import naveen.international.calendar.R;

/** Picks the app theme that suits a primary colour: a light colour gets the light action bar, so its text stays readable. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static int themeForColor(Context context, int color) {
        // Weighted brightness on 0–255; e.g. yellow 0xFFFFFF00 gives 0.299×255 + 0.587×255 ≈ 226.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // Above 186 counts as light, so yellow gets AppTheme_LightPrimary and pure blue (≈ 29)
        // gets AppTheme.
        return luminance > 186 ? R.style.AppTheme_LightPrimary : R.style.AppTheme;
    }
}
