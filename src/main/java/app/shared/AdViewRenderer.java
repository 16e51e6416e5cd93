/*
 * Holds, as public final references, everything drawing one ad needs: the web view, its slot
 * targeting, the request configuration, version info, and the overlay switch with its config. Only
 * component can change after construction, when its holder calls set once the component is built.
 */
package app.shared;

/** Draws an ad in its web view; component is filled once the component is built. */
public final class AdViewRenderer {
    public final Object versionInfo;
    public final SettableResult<AdViewComponent> component;
    public final AdConfiguration configuration;
    public final AdWebView webView;
    public final AdTargeting targeting;
    public final boolean overlayEnabled;
    public final Object overlayConfig;

    public AdViewRenderer(Object versionInfo, SettableResult<AdViewComponent> component, AdConfiguration configuration,
                          AdWebView webView, AdTargeting targeting, boolean overlayEnabled, Object overlayConfig) {
        this.versionInfo = versionInfo;
        this.component = component;
        this.configuration = configuration;
        this.webView = webView;
        this.targeting = targeting;
        this.overlayEnabled = overlayEnabled;
        this.overlayConfig = overlayConfig;
    }
}
