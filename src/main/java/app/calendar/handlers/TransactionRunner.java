package app.calendar.handlers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.function.ResultSupplier;

/**
 * Base activity of the calendar screens: a view lookup that subclasses may cache, and a runner that
 * starts a function once the calendar permissions are held.
 */
public class TransactionRunner extends AppCompatActivity {
    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * onRequestPermissionsResult ignores results with any other request code.
     */
    private static final int CALENDAR_PERMISSION_REQUEST = 3;

    /**
     * Only one action waits at a time; a second request before the result replaces the first,
     * which then never runs.
     */
    private ResultSupplier pendingAction;

    public View findCachedView(int id) {
        return findViewById(id);
    }

    /** Runs the function now when both calendar permissions are granted, else after they are. */
    public void runWithPermission(Activity activity, ResultSupplier function) {
        // Both must be granted; holding only one still asks for the pair.
        if (ContextCompat.checkSelfPermission(activity, CALENDAR_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, CALENDAR_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
            function.invoke();
            return;
        }
        pendingAction = function;
        ActivityCompat.requestPermissions(activity, CALENDAR_PERMISSIONS, CALENDAR_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CALENDAR_PERMISSION_REQUEST || pendingAction == null) {
            return;
        }
        ResultSupplier action = pendingAction;
        // Cleared before running, so a repeated result cannot run the action twice.
        pendingAction = null;
        // An interrupted request gives empty arrays and a denial drops the action; neither retries
        // it.
        if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            action.invoke();
        }
    }
}
