package app.shared;

/** Where an ad goes: the ad size of its slot. */
public final class AdTargeting {
    /**
     * Typed Object, matching the adSize parameter of AdWebViewFactory.create.
     */
    public Object adSize;
}
