package naveen.international.calendar.All_Act;

/** Runs on the UI thread after a successful import and reloads the home view with the new events. */
public final class ImportRefreshRunnable implements Runnable {
    public final Cal_Home_Act.FileImportCallback callback;

    public ImportRefreshRunnable(Cal_Home_Act.FileImportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The activity comes from the import callback at run time.
        Cal_Home_Act.refreshCurrentDay(callback.activity);
    }
}
