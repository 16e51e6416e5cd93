package app.shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Runs ad loads with a timeout and keeps each outcome (value or Throwable) under its step index. */
public final class AdLoadCoordinator {
    public AdSource adLoader;
    public ScheduledExecutorService timeoutExecutor;
    public Executor callbackExecutor;
    /**
     * A value is either a result or a Throwable, so readers check its type first.
     */
    public final Map<Integer, Object> outcomes = new ConcurrentHashMap<>();
}
