package app.shared;

/** Told about the loading of one ad. */
public interface AdLoadListener {
}
