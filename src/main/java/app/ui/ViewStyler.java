/*
 * Styling helpers for ImageViews: a rounded, bordered background whose stroke contrasts with a
 * given color, and an SRC_IN tint.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import org.jetbrains.annotations.NotNull;

public final class ViewStyler {
    public static void applyRoundedBorder(ImageView $this$applyRoundedBorder, int fillColor,
                                          int borderColor, float radius) {
        // Luminance above 0.5 picks a dark gray stroke, otherwise white; borderColor only chooses
        // the stroke color and is not drawn itself.
        int strokeColor = ColorUtils.calculateLuminance(borderColor) > 0.5 ? 0xFF333333 : Color.WHITE;
        GradientDrawable drawable = new GradientDrawable();
        // The stroke is 2 pixels wide.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(2, strokeColor);
        $this$applyRoundedBorder.setBackgroundDrawable(drawable);
        // A radius of 0 keeps square corners; setting the radius after attaching still applies
        // because the view holds this same drawable.
        if (radius != 0F) {
            drawable.setCornerRadius(radius);
        }
    }

    public static void tintImage(@NotNull ImageView $this$tintImageWith, int tintColor) {
        $this$tintImageWith.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }
}
