/*
 * Builds a web-view-backed ad component from a server response and returns a future that completes
 * after the web view has loaded. The constructor captures the loader, configuration, request
 * context and listener. apply creates the web view, builds the component around it and configures
 * the view. It then publishes the component through a settable result and chains the web view load
 * into a result transform on the loader's executor.
 */
package app.shared;

import com.google.android.gms.internal.ads.zzcim;

import java.util.Objects;

public final class AdViewFactory implements AsyncTransform {
    public final AdViewLoader component;
    public final AdConfiguration request;
    public final AdRequestContext adConfig;
    public final AdLoadListener listener;

    public AdViewFactory(AdViewLoader component, AdConfiguration request, AdRequestContext adConfig, AdLoadListener listener) {
        this.component = component;
        this.request = request;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    @Override
    public final AdFuture apply(Object input) throws zzcim {
        AdViewLoader loader = this.component;
        AdConfiguration configuration = this.request;
        AdRequestContext requestContext = this.adConfig;
        AdLoadListener loadListener = this.listener;
        // The web view is sized from the loader's targeting. The transaction's response is cast to
        // ServerResponse, so any other response type fails here with ClassCastException.
        AdWebView webView = loader.webViewFactory.create(loader.targeting.adSize, configuration, (ServerResponse) requestContext.transaction.response);
        ((AdWebViewImpl) webView).setCustomClose(configuration.customClose);
        Objects.requireNonNull(loadListener);
        // The renderer is handed this empty result before the component exists. The result is set
        // only after the component is built and its view configured, so the renderer sees a
        // finished component.
        SettableResult<AdViewComponent> componentResult = new SettableResult<>();
        AdViewComponent adComponent = loader.componentBuilder.build(new AdRequestModule(requestContext, configuration, null), new modules.WebViewModule(new AdViewRenderer(loader.versionInfo, componentResult, configuration, webView, loader.targeting, loader.overlayEnabled, loader.overlayConfig), webView), new AdTypeModule(configuration.adType));
        // The overlay config is passed only when the overlay is enabled; otherwise null is passed.
        adComponent.viewConfigurator().configure(webView, false, loader.overlayEnabled ? loader.overlayConfig : null);
        componentResult.set(adComponent);
        adComponent.loadListeners().addListener(new WebViewLoadListener(webView), AdExecutors.SHARED);
        adComponent.viewConfigurator();
        AdDimensions dimensions = configuration.dimensions;
        // The load takes height before width. The final transform runs on the loader's executor.
        return FutureUtils.transformAsync(WebViewLoader.load(webView, dimensions.height, dimensions.width), new AdViewResultTransform(webView, configuration, adComponent), loader.executor);
    }
}
