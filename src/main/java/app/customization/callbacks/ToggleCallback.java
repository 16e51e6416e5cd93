/*
 * One-argument Kotlin function bound to the customization activity that treats its argument as a
 * boolean. True is forwarded as C(true). False clears J, runs A and D, reapplies the stored
 * colors, recolors the text and finishes the activity. A null argument throws when it is unboxed.
 */
package app.customization.callbacks;

import android.widget.RelativeLayout;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import kotlin.Unit;

import app.util.function.ResultCallback;

import kotlin.jvm.internal.Lambda;

import naveen.international.calendar.R;

import utils.ToastUtils;

public final class ToggleCallback extends Lambda implements ResultCallback {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke(Object value) {
        if ((Boolean)value) {
            this.activity.C(true);
        } else {
            // The false branch sets the background, primary and accent colors back to the values
            // from getAppPrefs. Text colors are reset too, and the screen closes only after that.
            this.activity.J = false;
            // The options menu is invalidated once here, after J is cleared, and again after the
            // stored colors are reapplied, so it is rebuilt at both points.
            this.activity.invalidateOptionsMenu();
            this.activity.A();
            this.activity.D();
            this.activity.s(ToastUtils.getAppPrefs(this.activity).getBackgroundColor());
            this.activity.r(ToastUtils.getAppPrefs(this.activity).getPrimaryColor());
            this.activity.t(ToastUtils.getAppPrefs(this.activity).getAccentColor());
            this.activity.invalidateOptionsMenu();
            RelativeLayout holder = (RelativeLayout)this.activity.findViewById(R.id.customization_holder);
            ToastUtils.updateTextColors(this.activity, holder, 0, 6);
            this.activity.finish();
        }

        return Unit.INSTANCE;
    }

    public ToggleCallback(CustomizationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
