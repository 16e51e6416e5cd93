package extensions;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Showing the app's dialogs from an activity. */
public final class ActivityDialogs {
    private ActivityDialogs() {
    }

    /** Puts view into dialog, titled by titleId (0 = none) or titleText, and shows it; defaults is a Kotlin default mask. */
    public static void setUpDialog(Activity activity, View view, AlertDialog dialog, int titleId, String titleText, int defaults) {
        // Showing a dialog on a finishing activity can fail with BadTokenException, so nothing is
        // set up.
        if (activity.isFinishing()) {
            return;
        }
        dialog.setView(view);
        // titleId takes precedence over titleText. With neither, the dialog keeps any title it
        // already had.
        if (titleId != 0) {
            dialog.setTitle(titleId);
        } else if (titleText != null && !titleText.isEmpty()) {
            dialog.setTitle(titleText);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
