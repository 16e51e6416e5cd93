/*
 * Handles the outcome of an event export. Only an EXPORT_OK result starts follow-up work: the
 * exported file's absolute path, the activity's package name and its app_name string are packed
 * into an ExportTask and queued on BackgroundExecutor. Any other result returns Unit without doing
 * anything.
 */
package calendar.events;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.util.function.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import app.events.ExportType;

import app.helpers.ExportTask;

import core.BackgroundExecutor;

import kotlin.Unit;

import naveen.international.calendar.All_Act.Cal_Home_Act;

public final class ExportResultHandler implements ResultCallback {
    public final Cal_Home_Act.ExportEventsAction captureHolder;
    public final Cal_Home_Act.ExportEventsAction owner;

    public ExportResultHandler(Cal_Home_Act.ExportEventsAction captureHolder) {
        this.captureHolder = captureHolder;
        // owner is read from captureHolder.action, so owner.activity and
        // captureHolder.action.activity below are the same activity.
        this.owner = captureHolder.action;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-ExportResult argument throws ClassCastException, and a null argument fails the
        // null check on the next line.
        ExportType.ExportResult it = (ExportType.ExportResult) o;
        Intrinsics.checkNotNullParameter(it, "it");
        if (it == ExportType.ExportResult.EXPORT_OK) {
            String absolutePath = captureHolder.file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            Log.e("kkkkkk", "invoke:.............getPackageName.......... " + captureHolder.action.activity.getPackageName());
            AppCompatActivity activity = owner.activity;
            String appName = activity.getResources().getString(naveen.international.calendar.R.string.app_name);
            String packageName = captureHolder.action.activity.getPackageName();
            Intrinsics.checkNotNullParameter(appName, "stringappname");
            Intrinsics.checkNotNullParameter(packageName, "applicationId");
            // The task runs through BackgroundExecutor rather than inline. It receives the path,
            // package name and app name as they were read here.
            BackgroundExecutor.execute(new ExportTask(activity, absolutePath, packageName, appName));
        }
        return Unit.INSTANCE;
    }
}
