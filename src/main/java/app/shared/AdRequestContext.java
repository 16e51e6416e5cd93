package app.shared;

/** The request an ad is being built for. */
public final class AdRequestContext {
    public final AdTransaction transaction;

    public AdRequestContext(AdTransaction transaction) {
        this.transaction = transaction;
    }
}
