package app.customization.callbacks;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import core.UnitValue;

import app.util.function.ResultCallback;

import lambdas.BaseLambda;

/**
 * Takes one argument, unboxes it to an int color, passes it to t on the activity, and returns the
 * unit value.
 */
public final class ColorSelectedCallback extends BaseLambda implements ResultCallback {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Number; any other type throws ClassCastException, and null throws
        // NullPointerException.
        int color = ((Number)value).intValue();
        this.activity.t(color);
        
        return UnitValue.INSTANCE;
    }

    public ColorSelectedCallback(CustomizationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
