package app.shared;

import modules.WebViewModule;

/** Builds an ad view component from its modules. */
public interface AdViewComponentBuilder {
    /**
     * Each call combines the three modules into one ad view component.
     */
    AdViewComponent build(AdRequestModule request, WebViewModule webView, AdTypeModule type);
}
