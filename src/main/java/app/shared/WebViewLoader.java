package app.shared;

import android.view.View;
import android.view.ViewGroup;

/** Sizes an ad web view and waits for its page. */
public final class WebViewLoader {
    private WebViewLoader() {
    }

    /** Gives the view the slot's size; the future completes with the view when its page has loaded. */
    public static AdFuture load(AdWebView webView, int height, int width) {
        ((View) webView).setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // The cast expects an AdWebViewImpl; any other AdWebView throws ClassCastException here.
        return ((AdWebViewImpl) webView).pageLoaded;
    }
}
