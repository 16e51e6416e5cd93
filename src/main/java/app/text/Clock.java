/*
 * Current wall-clock time in whole epoch seconds, rounded down.
 */
package app.text;

public final class Clock {
    private Clock() {
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
