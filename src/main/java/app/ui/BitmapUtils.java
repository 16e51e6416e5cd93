/*
 * Static helpers with no shared state. They test a weekday bit in a repeat mask, convert a
 * DateTime to epoch seconds and render a tinted drawable to a bitmap. They also take the first six
 * characters of an eight-character code and test whether an interval is a whole multiple of a
 * week, month or year.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import app.events.CalendarWriter;
import app.models.CalendarEvent;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapUtils {
    public static boolean isDayOfWeekSet(final long until, final CalendarEvent repeat) {
        // until is in epoch seconds; Joda numbers the days Monday = 1 to Sunday = 7, here in the
        // default time zone.
        int date = new DateTime(until * 1000L, DateTimeZone.getDefault()).getDayOfWeek();
        // Day d maps to bit value 2^(d-1), so a Wednesday (3) tests bit value 4 in repeatDays.
        return ((int) Math.pow(2.0, date - 1) & repeat.repeatDays) != 0;
    }

    public static long toEpochSeconds(@NotNull DateTime $this$seconds) {
        Intrinsics.checkParameterIsNotNull($this$seconds, "$this$seconds");
        // Integer division drops the sub-second part.
        return $this$seconds.getMillis() / 1000L;
    }
    @NotNull
    public static Bitmap tintDrawableToBitmap(@NotNull Resources $this$tintDrawableToBitmap,
                                              int drawableRes,
                                              int tintColor) {
        Drawable drawable = $this$tintDrawableToBitmap.getDrawable(drawableRes);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        // The bitmap takes the drawable's intrinsic size, and SRC_IN keeps the drawable's alpha
        // shape while replacing its colors with tintColor.
        Bitmap bitmap =
                Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.setColorFilter(new PorterDuffColorFilter(tintColor,
                PorterDuff.Mode.SRC_IN));
        drawable.draw(canvas);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        return bitmap;
    }

    @NotNull
    public static String getYearMonthPrefix(@NotNull String $this$getMonthCode) {
        Intrinsics.checkParameterIsNotNull($this$getMonthCode, "$this$getMonthCode");
        // Any length other than eight yields an empty string; an eight-character code yields its
        // first six characters.
        if ($this$getMonthCode.length() != 8) {
            return "";
        }

        String prefix = $this$getMonthCode.substring(0, 6);
        Intrinsics.checkExpressionValueIsNotNull(prefix, "(this as java.lang.Strin…ing(startIndex, endIndex)");

        return prefix;
    }

    public static boolean isMonthlyInterval(int $this$isMonthlyInterval) {
        // Zero is excluded because 0 % n is 0 for any n.
        return $this$isMonthlyInterval != 0 && $this$isMonthlyInterval % CalendarWriter.MONTH == 0;
    }

    public static boolean isWeeklyInterval(int $this$isWeeklyInterval) {
        return $this$isWeeklyInterval != 0 && $this$isWeeklyInterval % CalendarWriter.WEEK == 0;
    }

    public static boolean isYearlyInterval(int $this$isYearlyInterval) {
        return $this$isYearlyInterval != 0 && $this$isYearlyInterval % CalendarWriter.YEAR == 0;
    }
}
