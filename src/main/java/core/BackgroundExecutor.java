package core;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.function.ResultSupplier;

/**
 * Runs functions on one background thread, in the order they are given.
 */
public final class BackgroundExecutor {
    /**
     * One thread, so tasks run one at a time in the order given; a later sync waits for the
     * current one.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static void execute(final ResultSupplier<?> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The task's result is ignored.
                task.invoke();
            }
        });
    }

    /** True where the sync job (content-triggered JobScheduler, Android 7+) can be scheduled. */
    public static boolean isNougatPlus() {
        // Android 7 is API 24 (N).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** True where the system sets the app language itself (Android 13+). */
    public static boolean isTiramisuPlus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
