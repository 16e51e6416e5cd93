/*
 * Handles the mobile-data option of the splash screen's network dialog by dismissing the dialog
 * and opening the system data roaming settings.
 */
package app.calendar.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import naveen.international.calendar.All_Act.Cal_Splash_Act;

public final class DataOptionClickListener implements View.OnClickListener {
    public final Cal_Splash_Act activity;

    public DataOptionClickListener(Cal_Splash_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.networkDialog.dismiss();
        Cal_Splash_Act splash = activity;
        try {
            splash.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(splash, "It cannot open settings!", Toast.LENGTH_LONG).show();
        }
    }
}
