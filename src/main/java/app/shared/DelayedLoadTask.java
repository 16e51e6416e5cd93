/*
 * Runnable that starts an ad load through the coordinator's loader and bounds it with the
 * configuration's timeout, given in seconds. The outcome goes to an indexed callback on the
 * coordinator's callback executor.
 */
package app.shared;

import java.util.concurrent.TimeUnit;

public final class DelayedLoadTask implements Runnable {

    public final AdLoadCoordinator owner;

    public final AdRequestContext request;

    public final AdConfiguration config;

    @Override
    public final void run() {
        AdLoadCoordinator coordinator = this.owner;
        // The timeout is scheduled on the coordinator's timeout executor. The callback is built
        // with index 5.
        FutureUtils.addCallback(FutureUtils.withTimeout(coordinator.adLoader.load(this.request, this.config), this.config.timeoutSeconds, TimeUnit.SECONDS, coordinator.timeoutExecutor), new IndexedCallback(coordinator, 5), coordinator.callbackExecutor);
    }

    public DelayedLoadTask(AdLoadCoordinator owner, AdRequestContext request, AdConfiguration config) {
        this.owner = owner;
        this.request = request;
        this.config = config;
    }
}
