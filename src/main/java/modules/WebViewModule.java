package modules;

import app.shared.AdViewRenderer;
import app.shared.AdWebView;

/** Web-view part of an ad view component. */
public final class WebViewModule {
    public final AdViewRenderer renderer;
    public final AdWebView webView;

    /**
     * Holds both parts together; neither reference changes after construction.
     */
    public WebViewModule(AdViewRenderer renderer, AdWebView webView) {
        this.renderer = renderer;
        this.webView = webView;
    }
}
