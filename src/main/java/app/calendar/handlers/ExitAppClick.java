/*
 * Confirm button of the exit dialog: dismisses the dialog, clears the static app-open ad
 * reference, then finishes this activity and those below it with the same affinity.
 */
package app.calendar.handlers;

import android.view.View;

import naveen.international.calendar.Ads.Cal_Splash_Open_Ads;
import naveen.international.calendar.All_Act.Cal_Home_Act;

public final class ExitAppClick implements View.OnClickListener {
    public final Cal_Home_Act activity;

    public ExitAppClick(Cal_Home_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
        Cal_Splash_Open_Ads.appOpenAd = null;
        activity.finishAffinity();
    }
}
