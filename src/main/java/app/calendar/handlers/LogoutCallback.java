/*
 * Runs when the sign-out task completes. It clears the stored login flag and profile fields in the
 * login activity's preferences, shows a confirmation toast and closes the activity. The task
 * result is never checked, so this happens on failure too.
 */
package app.calendar.handlers;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import naveen.international.calendar.All_Act.Cal_Login_Act;

public final class LogoutCallback implements OnCompleteListener<Void> {
    public final Cal_Login_Act activity;

    public LogoutCallback(Cal_Login_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> resultReceiver) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("islogin", false);
        editor.putString("ac_id", "");
        editor.putString("f_name", "");
        editor.putString("l_name", "");
        editor.putString("email", "");
        editor.putString("pic_url", "");
        // apply() queues the write to disk without blocking, so finish() does not wait for it.
        editor.apply();
        Toast.makeText(activity, "Logout successfully...", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
