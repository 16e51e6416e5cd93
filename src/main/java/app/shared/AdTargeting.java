package app.shared;

/** Where an ad goes: the ad size of its slot. */
public final class AdTargeting {
    public final Object adSize;

    public AdTargeting(Object adSize) {
        this.adSize = adSize;
    }
}
