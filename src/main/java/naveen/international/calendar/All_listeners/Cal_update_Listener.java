/*
 * Manages one content-triggered job, JOB_ID, that watches the device Calendars provider. schedule
 * registers it, cancel removes it, isScheduled looks through the pending list, and onStartJob
 * refreshes on BackgroundExecutor and then registers the job again.
 */
package naveen.international.calendar.All_listeners;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.provider.CalendarContract;

import app.callbacks.SettingsKeys;
import calendar.events.CalendarSettings;
import core.BackgroundExecutor;
import kotlin.Unit;

/** A job run when the device's calendars change: refreshes the chosen calendars into the app, then waits again. */
public final class Cal_update_Listener extends JobService {
    private static final int JOB_ID = 1;

    public boolean isScheduled(Context context) {
        for (JobInfo job : context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getId() == JOB_ID) {
                return true;
            }
        }
        return false;
    }

    public void schedule(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, Cal_update_Listener.class));
        // FLAG_NOTIFY_FOR_DESCENDANTS also fires on changes to URIs below the Calendars URI.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(CalendarContract.Calendars.CONTENT_URI,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS));
        // Scheduling under an id that is already pending replaces that job, so repeated calls
        // leave one job.
        context.getSystemService(JobScheduler.class).schedule(builder.build());
    }

    public void cancel(Context context) {
        context.getSystemService(JobScheduler.class).cancel(JOB_ID);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // A content-triggered job fires once, so it is scheduled again for the next change.
        BackgroundExecutor.execute(() -> {
            CalendarSettings.syncCalendars(this, SettingsKeys.INSTANCE);
            schedule(this);
            // false asks for no retry, since the next change triggers the newly scheduled job.
            jobFinished(params, false);
            return Unit.INSTANCE;
        });
        // true tells the system the work goes on in the background until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
