/*
 * Stateless Runnable whose run does nothing; its single INSTANCE can be shared by any caller.
 */
package app.calendar.handlers;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
