/*
 * Builds new AdFutures that follow existing ones. transformAsync chains a second asynchronous step
 * onto a first, addCallback delivers the outcome to a ResultCallback, and withTimeout races the
 * input against a scheduled failure. Every failure handed on passes through unwrap first, so
 * callers see the original cause rather than a CompletionException wrapper.
 */
package app.shared;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Chaining, callbacks and timeouts for AdFuture. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Runs transform on executor with the input's value; the result follows the future it returns. */
    public static AdFuture transformAsync(AdFuture input, AsyncTransform transform, Executor executor) {
        AdFuture<Object> output = new AdFuture<>();
        // Runs on the executor; if the input failed, transform is skipped and the output fails
        // directly.
        input.whenCompleteAsync((value, error) -> {
            if (error != null) {
                output.completeExceptionally(unwrap((Throwable) error));
                return;
            }
            try {
                // A throw from transform lands in the catch and fails the output, as does a null
                // return, which makes next.whenComplete throw.
                AdFuture next = transform.apply(value);
                next.whenComplete((v, e) -> {
                    if (e != null) {
                        output.completeExceptionally(unwrap((Throwable) e));
                    } else {
                        output.complete(v);
                    }
                });
            } catch (Throwable t) {
                output.completeExceptionally(t);
            }
        }, executor);
        return output;
    }

    /** Calls onResult or onError on executor once the future completes. */
    public static void addCallback(AdFuture future, ResultCallback callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error != null) {
                callback.onError(unwrap((Throwable) error));
            } else {
                callback.onResult(value);
            }
        }, executor);
    }

    /** Follows the input, failing with TimeoutException if it is not done within the time. */
    public static AdFuture withTimeout(AdFuture input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        AdFuture<Object> output = new AdFuture<>();
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            // completeExceptionally returns false when the output is already done, so the input is
            // cancelled only if the timeout won; for 5 and SECONDS the message reads "Timed out
            // after 5 SECONDS".
            if (output.completeExceptionally(new TimeoutException("Timed out after " + time + " " + unit))) {
                input.cancel(true);
            }
        }, time, unit);
        // Cancels the pending timer; if the timeout fired first, the output has already failed and
        // this value or error is dropped.
        input.whenComplete((value, error) -> {
            timer.cancel(false);
            if (error != null) {
                output.completeExceptionally(unwrap((Throwable) error));
            } else {
                output.complete(value);
            }
        });
        return output;
    }

    /**
     * Unwraps only one level, and only when the CompletionException has a cause.
     */
    private static Throwable unwrap(Throwable error) {
        return error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
    }
}
