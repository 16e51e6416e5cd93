package app.shared;

/** Describes a cached response; key is the cache key. */
public final class CachedResponseInfo {
    public final String key;

    public CachedResponseInfo(String key) {
        this.key = key;
    }
}
