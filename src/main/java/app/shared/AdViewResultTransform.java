/*
 * Maps a finished page load to the ad view component given at construction.
 */
package app.shared;

/** After the page has loaded, yields the built ad view component. */
public final class AdViewResultTransform implements AsyncTransform {
    public final AdWebView webView;
    public final AdConfiguration configuration;
    public final AdViewComponent component;

    public AdViewResultTransform(AdWebView webView, AdConfiguration configuration, AdViewComponent component) {
        this.webView = webView;
        this.configuration = configuration;
        this.component = component;
    }

    /**
     * Ignores the loaded view and returns a future that is already completed with the component.
     */
    @Override
    public AdFuture apply(Object loadedView) {
        AdFuture<AdViewComponent> result = new AdFuture<>();
        result.complete(component);
        return result;
    }
}
