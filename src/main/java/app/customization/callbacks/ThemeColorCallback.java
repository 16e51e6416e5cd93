package app.customization.callbacks;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import kotlin.Unit;

import app.util.function.BiResultCallback;

import kotlin.jvm.internal.Lambda;

/**
 * Takes the two dialog results in order: a Boolean confirmation, then the picked color as a
 * Number.
 */
public final class ThemeColorCallback extends Lambda implements BiResultCallback {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke(Object confirmed, Object selected) {
        boolean ok = (Boolean)confirmed;
        int color = ((Number)selected).intValue();
        if (ok) {
            activity.I = color;
            this.activity.t(color);
            CustomizationActivity.u(this.activity);
            this.activity.G(CustomizationActivity.v(this.activity), false);
        } else {
            this.activity.t(this.activity.I);
        }

        return Unit.INSTANCE;
    }

    public ThemeColorCallback(CustomizationActivity activity) {
        super(2);
        this.activity = activity;
    }
}
