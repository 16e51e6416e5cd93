/*
 * Lets the user pick a title and one of six colours for an event type. The color field is shared
 * by the swatch taps, markSelected and save, so a tap only changes it, and save writes it to the
 * type. The save button's listener is set after show(), so save decides when the dialog closes.
 */
package fb;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.function.ResultCallback;
import calendar.events.CalendarSettings;
import mb.CalendarAccount;
import naveen.international.calendar.R;

/**
 * Edits an event type's title and colour (a new type when given null), saves it through the calendar
 * writer and hands the saved type to the callback.
 */
public final class AccountDialog {
    /**
     * Swatches are added in this order, so child index i of the swatch row is COLORS[i], which
     * markSelected relies on.
     */
    public static final int[] COLORS = {0xFF2196F3, 0xFF4CAF50, 0xFFF44336, 0xFFFF9800, 0xFF9C27B0, 0xFF795548};

    public final Activity activity;
    public final CalendarAccount eventType;
    public final ResultCallback callback;
    public final AlertDialog dialog;
    public int color;

    public AccountDialog(Activity activity, CalendarAccount eventType, ResultCallback callback) {
        this.activity = activity;
        // A new type starts with a null id, an empty title and the first colour.
        this.eventType = eventType != null ? eventType : new CalendarAccount(null, "", COLORS[0], 0, "", "");
        this.callback = callback;
        // An existing colour not in COLORS leaves every swatch dimmed until one is tapped, but is
        // kept if none is.
        this.color = this.eventType.color;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_event_type, null);
        final EditText title = view.findViewById(R.id.type_title);
        title.setText(this.eventType.title);
        final LinearLayout swatches = view.findViewById(R.id.type_colors);
        for (final int swatchColor : COLORS) {
            View swatch = new View(activity);
            // Width 0 with weight 1 gives the swatches equal widths across the row; the height is
            // 96 pixels.
            swatch.setLayoutParams(new LinearLayout.LayoutParams(0, 96, 1f));
            swatch.setBackgroundColor(swatchColor);
            swatch.setOnClickListener(v -> {
                color = swatchColor;
                markSelected(swatches);
            });
            swatches.addView(swatch);
        }
        // Marks the starting colour, since only taps call markSelected otherwise.
        markSelected(swatches);
        // The title is chosen by the eventType argument, because the field is never null.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(eventType == null ? R.string.new_event_type : R.string.edit_event_type)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // set after show() so an empty title keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save(title.getText().toString().trim()));
    }

    private void markSelected(LinearLayout swatches) {
        for (int i = 0; i < swatches.getChildCount(); i++) {
            // The chosen swatch is shown opaque and the rest at 35% alpha.
            swatches.getChildAt(i).setAlpha(COLORS[i] == color ? 1f : 0.35f);
        }
    }

    /** An empty title is refused with a message. */
    public void save(String title) {
        if (title.isEmpty()) {
            Toast.makeText(activity, R.string.title_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The given type object is changed in place, so the caller's object changes too.
        eventType.title = title;
        eventType.color = color;
        // The id becomes whatever addEventType returns, so a new type gets its id here.
        eventType.id = CalendarSettings.getCalendarWriter(activity).addEventType(eventType);
        // The dialog closes before the callback runs, so the callback sees the saved type with its
        // id.
        dialog.dismiss();
        callback.invoke(eventType);
    }
}
