/*
 * Close button of the splash screen's network dialog: dismisses that dialog, restarts the splash
 * timer with the activity's configured splashDelay, and then clears the dialogDismissed flag.
 */
package app.calendar.handlers;

import android.view.View;

import naveen.international.calendar.All_Act.Cal_Splash_Act;

public final class CloseClickListener implements View.OnClickListener {
    public final Cal_Splash_Act activity;

    public CloseClickListener(Cal_Splash_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNetworkDialog();
        Cal_Splash_Act splash = activity;
        splash.startSplashTimer(splash.splashDelay);
        activity.dialogDismissed = false;
    }
}
