/*
 * Called when a sync job finishes: posts a SyncUiRunnable to the UI thread through the job's
 * helper activity and shows a "synchronization completed" toast.
 */
package app.calendar.handlers;

import kotlin.Unit;

import app.util.function.ResultSupplier;

import utils.ToastUtils;

public final class SyncCompletedCallback implements ResultSupplier {
    public final SyncHelper.SyncJob owner;

    @Override
    public final Object invoke() {
        owner.helper.activity.runOnUiThread(new SyncUiRunnable(this));
        // The toast call runs on the thread that invoked this callback, not inside the posted
        // runnable.
        ToastUtils.showToast(owner.helper.activity, naveen.international.calendar.R.string.synchronization_completed, 0);
        return Unit.INSTANCE;
    }

    public SyncCompletedCallback(SyncHelper.SyncJob syncJob) {
        this.owner = syncJob;
    }
}
