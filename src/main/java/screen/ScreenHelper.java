package screen;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import naveen.international.calendar.R;

/** The snooze picker: a list of snooze lengths in minutes with the current one checked. */
public final class ScreenHelper {
    /**
     * The order here is the order of the list; which in the click handler indexes this array.
     */
    private static final int[] MINUTES = {5, 10, 15, 30, 60};

    /** Picking a length hands its minutes to picked; backing out calls cancel. Only the snooze form exists. */
    public static void show(Activity activity, int currentMinutes, boolean isSnoozePicker, boolean showSeconds,
                            Function0 cancel, Function1 picked) {
        String[] labels = new String[MINUTES.length];
        // -1 leaves nothing checked, as happens for a currentMinutes not in MINUTES, e.g. 20.
        int checked = -1;
        for (int i = 0; i < MINUTES.length; i++) {
            labels[i] = activity.getString(R.string.snooze_minutes, MINUTES[i]);
            if (MINUTES[i] == currentMinutes) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.snooze_title)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The list has no confirm button, so a pick closes the dialog itself;
                    // dismissing does not call cancel.
                    dialog.dismiss();
                    picked.invoke(MINUTES[which]);
                })
                .setOnCancelListener(dialog -> cancel.invoke())
                .show();
    }
}
