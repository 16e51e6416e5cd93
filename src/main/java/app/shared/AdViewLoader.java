package app.shared;

import java.util.concurrent.Executor;

/** What AdViewFactory needs to build a banner's web view and component. */
public final class AdViewLoader {
    public AdWebViewFactory webViewFactory;
    public AdTargeting targeting;
    public AdViewComponentBuilder componentBuilder;
    public Object versionInfo;
    public boolean overlayEnabled;
    public Object overlayConfig;
    /**
     * These are public mutable fields, so set all of them before AdViewFactory reads this loader.
     */
    public Executor executor;
}
