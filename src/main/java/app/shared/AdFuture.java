package app.shared;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A result that arrives later; completed by its producer. */
public class AdFuture<V> extends CompletableFuture<V> {
    /** Runs listener on executor once this completes, whatever the outcome. */
    public void addListener(Runnable listener, Executor executor) {
        // The listener runs on success, failure or cancel; it gets no outcome, so it must query
        // this future.
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
