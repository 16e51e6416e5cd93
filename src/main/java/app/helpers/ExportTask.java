/*
 * Shares an exported calendar file through an app chooser. The path is turned into a content URI
 * under the "<packageName>.provider" authority and attached to a text/calendar ACTION_SEND intent
 * with a read grant. The chooser is started through runOnUiThread, so it opens on the main thread
 * whichever thread calls invoke.
 */
package app.helpers;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import app.util.function.ResultSupplier;

/**
 * Offers an exported file for sharing: a chooser with the file (through the FileProvider
 * "<packageName>.provider", cache or files folder) and the app name as subject.
 */
public final class ExportTask implements ResultSupplier<Object> {
    public final AppCompatActivity activity;
    public final String path;
    public final String packageName;
    public final String appName;

    public ExportTask(AppCompatActivity activity, String path, String packageName, String appName) {
        this.activity = activity;
        this.path = path;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public Object invoke() {
        // FileProvider throws IllegalArgumentException when the file lies outside the provider's
        // configured folders.
        Uri uri = FileProvider.getUriForFile(activity, packageName + ".provider", new File(path));
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/calendar");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        // Without this grant, the receiving app could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(Intent.createChooser(share, appName));
            }
        });
        return null;
    }
}
