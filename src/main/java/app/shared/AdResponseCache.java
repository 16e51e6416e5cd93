package app.shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Ad responses kept by key. */
public final class AdResponseCache {
    /**
     * A concurrent map, so entries can be read and written from several threads without locking.
     */
    public final Map<String, CachedResponse> entries = new ConcurrentHashMap<>();
}
