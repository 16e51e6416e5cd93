/*
 * Wraps the customization activity as a one-argument Kotlin function: each invoke unboxes the
 * incoming value to an int color, passes it to the activity's t method and returns Unit.
 */
package app.customization.callbacks;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import kotlin.Unit;

import app.util.function.ResultCallback;

import kotlin.jvm.internal.Lambda;

public final class ColorSelectedCallback extends Lambda implements ResultCallback {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke(Object value) {
        int color = ((Number)value).intValue();
        this.activity.t(color);
        
        return Unit.INSTANCE;
    }

    public ColorSelectedCallback(CustomizationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
