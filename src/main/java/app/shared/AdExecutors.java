package app.shared;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors the ad pieces share. */
public final class AdExecutors {
    /** Background threads that do not keep the process alive. */
    public static final Executor SHARED = Executors.newCachedThreadPool(runnable -> {
        // All threads share one name; the pool grows without bound and reuses idle threads.
        Thread thread = new Thread(runnable, "ads-shared");
        thread.setDaemon(true);
        return thread;
    });

    private AdExecutors() {
    }
}
