package app.shared;

/** Applies the ad's settings to its web view; overlay is null when overlays are off. */
public interface AdViewConfigurator {
    /**
     * Implementations must accept a null overlay, which is passed whenever overlays are off.
     */
    void configure(AdWebView webView, boolean fullScreen, Object overlay);
}
