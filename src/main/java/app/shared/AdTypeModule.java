package app.shared;

/** Ad-type part of an ad view component. */
public final class AdTypeModule {
    /**
     * Final, so only the constructor sets it, and it is fixed for the module's life.
     */
    public final int adType;

    public AdTypeModule(int adType) {
        this.adType = adType;
    }
}
