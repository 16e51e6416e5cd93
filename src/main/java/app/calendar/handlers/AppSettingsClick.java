/*
 * Closes the home screen's permission dialog, marks a permission request as pending on the
 * activity, and opens this app's system details settings page so permissions can be granted there
 * by hand.
 */
package app.calendar.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import naveen.international.calendar.All_Act.Cal_Home_Act;

public final class AppSettingsClick implements View.OnClickListener {
    public final Cal_Home_Act activity;

    public AppSettingsClick(Cal_Home_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.permissionDialog.cancel();
        // The flag is set before startActivity, so it is already true when the activity loses
        // focus.
        activity.pendingPermissionRequest = true;

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A "package" URI built from this app's package name selects which app's details page the
        // settings screen shows.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
