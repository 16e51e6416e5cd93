package app.shared;

/** Creates the web view for an ad of the given size from the server's response. */
public interface AdWebViewFactory {
    /**
     * adSize is typed Object like AdTargeting.adSize, so the compiler checks nothing about it.
     */
    AdWebView create(Object adSize, AdConfiguration configuration, ServerResponse response);
}
