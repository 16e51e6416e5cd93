package app.shared;

/** The request an ad is being built for. */
public final class AdRequestContext {
    /**
     * It is null until assigned; readers see whatever was last set.
     */
    public AdTransaction transaction;
}
