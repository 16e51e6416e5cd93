package app.shared;

/** A timeline built over the one it wraps. */
public abstract class WrappingTimeline extends MediaTimeline {
    /**
     * The wrapped timeline; it is final, so an instance never switches source.
     */
    protected final MediaTimeline timeline;

    public WrappingTimeline(MediaTimeline timeline) {
        this.timeline = timeline;
    }
}
