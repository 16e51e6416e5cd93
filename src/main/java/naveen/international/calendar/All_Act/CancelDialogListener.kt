/*
 * Dialog button listener that only cancels the dialog it was clicked in.
 */
package naveen.international.calendar.All_Act

import android.content.DialogInterface

internal class CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
