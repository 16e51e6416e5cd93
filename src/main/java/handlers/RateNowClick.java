/*
 * Opens this app's store listing on a click. It tries a market: link first, and when no activity
 * takes it, it opens the same listing by its https address. Both links use the app's own package
 * name.
 */
package handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the app's store listing, as a web page when no store app takes it. */
public final class RateNowClick implements View.OnClickListener {
    public final Activity activity;

    public RateNowClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when the market: intent throws ActivityNotFoundException. Nothing
            // catches an exception from this second attempt.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
