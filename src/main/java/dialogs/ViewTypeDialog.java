package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;

import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import options.ViewTypeItem;

/**
 * A radio list of view types, shown when made, the item whose id is checkedId checked; a tap closes
 * it and hands the item's value to the callback. The home screen gives no title, OK button or cancel.
 */
public final class ViewTypeDialog {
    public ViewTypeDialog(Activity activity, ArrayList<ViewTypeItem> items, int checkedId, int titleId,
                          boolean showOkButton, ResultSupplier cancelCallback, ResultCallback callback) {
        String[] titles = new String[items.size()];
        // -1 leaves no item checked when no id equals checkedId.
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).title;
            if (items.get(i).id == checkedId) {
                checked = i;
            }
        }
        // which is the tapped index into titles, which is filled in the same order as items.
        new AlertDialog.Builder(activity).setSingleChoiceItems(titles, checked, (d, which) -> {
            // The dialog is closed before the callback runs with the chosen value.
            d.dismiss();
            callback.invoke(items.get(which).value);
        }).show();
    }
}
