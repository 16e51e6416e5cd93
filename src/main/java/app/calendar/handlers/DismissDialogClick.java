/*
 * Button handler that only dismisses the home screen's exit dialog, leaving the app open.
 */
package app.calendar.handlers;

import android.view.View;

import naveen.international.calendar.All_Act.Cal_Home_Act;

public final class DismissDialogClick implements View.OnClickListener {
    public final Cal_Home_Act activity;

    public DismissDialogClick(Cal_Home_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
