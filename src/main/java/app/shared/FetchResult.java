package app.shared;

/** The value a finished ad request hands to its ResultCallback. */
public class FetchResult {
}
