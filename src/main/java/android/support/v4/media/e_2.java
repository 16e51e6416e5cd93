package android.support.v4.media;

/**
 * The app's shared "start a log message" step, kept under the name its callers use.
 */
public final class e_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
