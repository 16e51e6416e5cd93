/*
 * Dialog button handler that cancels the explanation dialog and asks the system for the home
 * activity's permissions array.
 */
package app.calendar.handlers;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

import naveen.international.calendar.All_Act.Cal_Home_Act;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionClick implements DialogInterface.OnClickListener {
    public final Cal_Home_Act activity;

    public LocationPermissionClick(Cal_Home_Act activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Cal_Home_Act home = activity;
        // The result comes back to the activity's onRequestPermissionsResult carrying request code
        // 100, which is how that callback can tell this request apart.
        ActivityCompat.requestPermissions(home, home.permissions, 100);
    }
}
