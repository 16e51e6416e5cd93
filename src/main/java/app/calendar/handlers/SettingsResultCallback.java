/*
 * Forwards an Activity Result API result to the splash activity's onActivityResult. It passes the
 * request code stored in activityResultCode together with the returned result code and data, then
 * resets activityResultCode to -1.
 */
package app.calendar.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import naveen.international.calendar.All_Act.Cal_Splash_Act;

public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Cal_Splash_Act activity;

    public SettingsResultCallback(Cal_Splash_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Cal_Splash_Act splash = activity;
        splash.onActivityResult(splash.activityResultCode, result.getResultCode(), result.getData());
        // The reset comes after dispatch, so each launch must store its own code before starting.
        activity.activityResultCode = -1;
    }
}
