/*
 * Two-argument Kotlin function bound to the customization activity, taking a confirmation flag and
 * a color. It clears the activity's L field on every call, before any branch. When the pick is
 * confirmed and the w check passes against n_2, the color is stored in n_2 and passed to r, then
 * u, G and a theme switch follow. When the pick is not confirmed, r and the theme are reapplied
 * from the unchanged n_2.
 */
package app.customization.callbacks;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import kotlin.Unit;

import app.util.function.BiResultCallback;

import kotlin.jvm.internal.Lambda;

import theme.ThemeHelper;

public final class ThemeChangeCallback extends Lambda implements BiResultCallback {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke(Object confirmed, Object selected) {
        boolean ok = (Boolean)confirmed;
        int color = ((Number)selected).intValue();
        this.activity.L = null;
        if (ok) {
            // A confirmed pick that fails w leaves n_2, r and the theme untouched; only L has been
            // cleared.
            if (CustomizationActivity.w(this.activity, this.activity.n_2, color)) {
                this.activity.n_2 = color;
                this.activity.r(color);
                CustomizationActivity.u(this.activity);
                this.activity.G(CustomizationActivity.v(this.activity), false);
                // The theme is resolved from n_2 after the update, so ThemeHelper receives the new
                // color.
                this.activity.setTheme(ThemeHelper.themeForColor(this.activity, this.activity.n_2));
            }
        } else {
            this.activity.r(this.activity.n_2);
            this.activity.setTheme(ThemeHelper.themeForColor(this.activity, this.activity.n_2));
        }

        return Unit.INSTANCE;
    }

    public ThemeChangeCallback(CustomizationActivity activity) {
        super(2);
        this.activity = activity;
    }
}
