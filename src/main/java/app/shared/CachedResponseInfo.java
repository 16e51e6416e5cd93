package app.shared;

/** Describes a cached response; key is the cache key. */
public final class CachedResponseInfo {
    /**
     * Public and mutable; it stays null until someone assigns it.
     */
    public String key;
}
