package app.text;

/** A flag that is read before a version lookup; its name says which one. */
public final class VersionFlag {
    public final String name;

    public VersionFlag(String name) {
        this.name = name;
    }
}
