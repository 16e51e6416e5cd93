package app.shared;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The WebView behind AdWebView; pageLoaded completes when its page has finished loading. */
public class AdWebViewImpl extends WebView implements AdWebView {
    public final AdFuture<Object> pageLoaded = new AdFuture<>();
    public boolean customClose;

    public AdWebViewImpl(Context context) {
        super(context);
        // setWebViewClient replaces any earlier client, so a later call would stop pageLoaded from
        // ever completing.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Completes with the view itself, which WebViewLoader hands out as the load
                // result.
                pageLoaded.complete(AdWebViewImpl.this);
            }
        });
    }

    /** True when the ad draws its own close button. */
    public void setCustomClose(boolean customClose) {
        this.customClose = customClose;
    }
}
