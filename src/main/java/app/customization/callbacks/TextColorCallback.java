/*
 * Two-argument Kotlin function bound to the customization activity, taking a confirmation flag and
 * a color. It acts only when the pick is confirmed and the activity's static w check passes for
 * the current l and the new color. In that case it stores the color in l, recolors the text under
 * the customization holder, and calls u and G. Otherwise it leaves everything unchanged and just
 * returns Unit.
 */
package app.customization.callbacks;

import android.util.Log;
import android.widget.RelativeLayout;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import kotlin.Unit;

import app.util.function.BiResultCallback;

import kotlin.jvm.internal.Lambda;

import naveen.international.calendar.R;

import utils.ToastUtils;

public final class TextColorCallback extends Lambda implements BiResultCallback {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke(Object confirmed, Object selected) {
        boolean ok = (Boolean)confirmed;
        int color = ((Number)selected).intValue();
        // Because of short-circuit order, w is consulted only for a confirmed pick, so a cancelled
        // pick never reaches it.
        if (ok && CustomizationActivity.w(this.activity, this.activity.l, color)) {
            this.activity.l = color;
            Log.e("kkkkkkk","...updateTextColors........11......");

            RelativeLayout holder = (RelativeLayout)this.activity.findViewById(R.id.customization_holder);
            // The text is recolored from l after the assignment above, so the newly accepted color
            // is the one applied.
            ToastUtils.updateTextColors(this.activity, holder, this.activity.l, 4);
            CustomizationActivity.u(this.activity);
            this.activity.G(CustomizationActivity.v(this.activity), false);
        }

        return Unit.INSTANCE;
    }

    public TextColorCallback(CustomizationActivity activity) {
        super(2);
        this.activity = activity;
    }
}
