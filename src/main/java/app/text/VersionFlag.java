package app.text;

/** A flag that is read before a version lookup. */
public final class VersionFlag {
}
