package app.text;

/** The version flags. */
public final class VersionFlags {
    public static final VersionFlag DEFAULT = new VersionFlag();

    private VersionFlags() {
    }
}
