package app.shared;

import android.view.View;

/** Shows the ad's web view once its component has loaded. */
public final class WebViewLoadListener implements Runnable {
    public final AdWebView webView;

    public WebViewLoadListener(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        View view = (View) webView;
        // Posted so the visibility change happens on the view's UI thread, whatever thread runs
        // this.
        view.post(() -> view.setVisibility(View.VISIBLE));
    }
}
