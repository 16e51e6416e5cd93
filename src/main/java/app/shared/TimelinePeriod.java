package app.shared;

/** A period of a media timeline; isPlaceholder marks one whose real data is not known yet. */
public final class TimelinePeriod {
    /**
     * Defaults to false, so a new holder reads as real data.
     */
    public boolean isPlaceholder;
}
