package naveen.international.calendar.All_Act;

import app.util.function.ResultSupplier;
import kotlin.Unit;
import utils.ToastUtils;

/** Reports the end of the device-calendar refresh started after a calendar choice. */
public final class RefreshListener implements ResultSupplier<Unit> {
    public final SyncFinishedCallback callback;

    public RefreshListener(SyncFinishedCallback callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        // The sync task's runner serves as the toast's context.
        ToastUtils.showToast(callback.getSyncTask().runner, naveen.international.calendar.R.string.synchronization_completed, 0);
        return Unit.INSTANCE;
    }
}
