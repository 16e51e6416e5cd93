package app.shared;

import org.json.JSONObject;

/** A cached response: its info and its JSON body. */
public final class CachedResponse {
    public final CachedResponseInfo info;
    public final JSONObject body;

    /**
     * Stores the JSONObject itself, so later changes to it show through here.
     */
    public CachedResponse(CachedResponseInfo info, JSONObject body) {
        this.info = info;
        this.body = body;
    }
}
