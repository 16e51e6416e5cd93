package app.shared;

/** A window of a media timeline; isPlaceholder marks one whose real data is not known yet. */
public final class TimelineWindow {
    /**
     * Defaults to false, so a new holder reads as real data.
     */
    public boolean isPlaceholder;
}
