package app.shared;

import java.util.concurrent.Executor;

/** What AdViewFactory needs to build a banner's web view and component. */
public final class AdViewLoader {
    public final AdWebViewFactory webViewFactory;
    public final AdTargeting targeting;
    public final AdViewComponentBuilder componentBuilder;
    public final Object versionInfo;
    public final boolean overlayEnabled;
    public final Object overlayConfig;
    public final Executor executor;

    public AdViewLoader(AdWebViewFactory webViewFactory, AdTargeting targeting, AdViewComponentBuilder componentBuilder,
                        Object versionInfo, boolean overlayEnabled, Object overlayConfig, Executor executor) {
        this.webViewFactory = webViewFactory;
        this.targeting = targeting;
        this.componentBuilder = componentBuilder;
        this.versionInfo = versionInfo;
        this.overlayEnabled = overlayEnabled;
        this.overlayConfig = overlayConfig;
        this.executor = executor;
    }
}
