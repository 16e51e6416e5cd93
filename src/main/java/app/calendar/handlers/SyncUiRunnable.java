package app.calendar.handlers;

/** After a sync, reloads the events the home screen shows. */
public final class SyncUiRunnable implements Runnable {
    public final SyncCompletedCallback callback;

    public SyncUiRunnable(SyncCompletedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs the refresh on whatever thread runs this; it does not post to the UI thread.
        callback.owner.helper.activity.new RefreshRunnable().run();
    }
}
