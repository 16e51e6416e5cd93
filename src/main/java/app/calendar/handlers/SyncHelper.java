package app.calendar.handlers;

import app.util.function.ResultSupplier;
import kotlin.Unit;
import naveen.international.calendar.All_Act.Cal_Home_Act;

/** The home screen a device-calendar sync reports back to (SyncCompletedCallback, SyncUiRunnable). */
public class SyncHelper {
    /**
     * Held strongly, so a running sync keeps this screen reachable.
     */
    public final Cal_Home_Act activity;

    public SyncHelper(Cal_Home_Act activity) {
        this.activity = activity;
    }

    /** A sync started for a helper's screen (HolidayImportCallback's); its completion is a SyncCompletedCallback. */
    public abstract static class SyncJob implements ResultSupplier<Unit> {
        /**
         * The helper whose screen is refreshed when this sync completes.
         */
        public final SyncHelper helper;

        protected SyncJob(SyncHelper helper) {
            this.helper = helper;
        }
    }
}
