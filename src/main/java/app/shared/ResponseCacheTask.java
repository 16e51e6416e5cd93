/*
 * Callable that waits on two futures and stores the resulting response info and JSON body in the
 * cache, under the info's key. It returns that key's UTF-8 bytes as an input stream.
 */
package app.shared;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResponseCacheTask implements Callable {

    public final AdResponseCache cache;

    public final AdFuture infoFuture;

    public final AdFuture dataFuture;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        AdResponseCache responseCache = this.cache;
        AdFuture info = this.infoFuture;
        AdFuture data = this.dataFuture;
        Objects.requireNonNull(responseCache);
        // Each get blocks until its future completes. A failed future surfaces as
        // ExecutionException before anything is cached.
        String key = ((CachedResponseInfo) info.get()).key;
        JSONObject json = (JSONObject) data.get();
        // The info future is read a second time. It has already completed, so this returns at once
        // with the same value.
        responseCache.entries.put(key, new CachedResponse((CachedResponseInfo) info.get(), json));
        // The stream carries only the key, encoded as UTF-8, not the cached response.
        return new ByteArrayInputStream(key.getBytes(StandardCharsets.UTF_8));
    }

    public ResponseCacheTask(AdResponseCache cache, AdFuture infoFuture, AdFuture dataFuture) {
        this.cache = cache;
        this.infoFuture = infoFuture;
        this.dataFuture = dataFuture;
    }
}
