package extensions;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Showing the app's dialogs from an activity. */
public final class ActivityDialogs {
    private ActivityDialogs() {
    }

    /**
     * Puts view into dialog, titles it with titleId (0 = none) or titleText (null or empty = none),
     * and shows it unless the activity is finishing. defaults is the Kotlin default-argument mask
     * of the original extension; the remaining defaults apply: cancelled by a touch outside.
     */
    public static void setUpDialog(Activity activity, View view, AlertDialog dialog, int titleId, String titleText, int defaults) {
        if (activity.isFinishing()) {
            return;
        }
        dialog.setView(view);
        if (titleId != 0) {
            dialog.setTitle(titleId);
        } else if (titleText != null && !titleText.isEmpty()) {
            dialog.setTitle(titleText);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
