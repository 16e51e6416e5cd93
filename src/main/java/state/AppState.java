package state;

/** Process-wide UI state flags. */
public final class AppState {
    /**
     * A plain static: false again whenever the process starts anew, and not synchronised across
     * threads.
     */
    public static boolean isForeground;
}
