/*
 * Records one step's outcome in the coordinator's outcomes under index.
 */
package app.shared;

/** Stores the outcome of step index in its coordinator. */
public final class IndexedCallback implements ResultCallback {
    public final AdLoadCoordinator coordinator;
    public final int index;

    public IndexedCallback(AdLoadCoordinator coordinator, int index) {
        this.coordinator = coordinator;
        this.index = index;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves no entry at index.
        if (result != null) {
            coordinator.outcomes.put(index, result);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Failures go into the same map as results, so readers tell them apart by type.
        coordinator.outcomes.put(index, throwable);
    }
}
