package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;

import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import options.ViewTypeItem;

/**
 * A radio list of view types, shown when made. The item whose id is checkedId starts checked. A tap
 * closes it and hands the tapped item's value to the callback; with showOkButton the value is
 * handed over by OK instead. A null cancelCallback means cancelling reports nothing.
 */
public final class ViewTypeDialog {
    public final AlertDialog dialog;

    public ViewTypeDialog(Activity activity, ArrayList<ViewTypeItem> items, int checkedId, int titleId,
                          boolean showOkButton, ResultSupplier cancelCallback, ResultCallback callback) {
        String[] titles = new String[items.size()];
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).title;
            if (items.get(i).id == checkedId) {
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setSingleChoiceItems(titles, checked, (d, which) -> {
            if (!showOkButton) {
                d.dismiss();
                callback.invoke(items.get(which).value);
            }
        });
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (showOkButton) {
            builder.setPositiveButton(android.R.string.ok, (d, w) ->
                    callback.invoke(items.get(((AlertDialog) d).getListView().getCheckedItemPosition()).value));
        }
        if (cancelCallback != null) {
            builder.setOnCancelListener(d -> cancelCallback.invoke());
        }
        dialog = builder.show();
    }
}
