package app.shared;

/** Loads an ad for a request. */
public interface AdSource {
    /**
     * The ad comes through the returned future, so load may return before it exists.
     */
    AdFuture load(AdRequestContext request, AdConfiguration configuration);
}
