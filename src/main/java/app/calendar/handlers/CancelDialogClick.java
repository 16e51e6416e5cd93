/*
 * Dialog button handler that only cancels its dialog, whichever button was pressed.
 */
package app.calendar.handlers;

import android.content.DialogInterface;

public final class CancelDialogClick implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
