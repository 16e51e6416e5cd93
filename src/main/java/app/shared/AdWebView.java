package app.shared;

/** A web view that shows an ad; implementations are Views. */
public interface AdWebView {
}
