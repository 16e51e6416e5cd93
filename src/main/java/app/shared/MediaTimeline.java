package app.shared;

/** A media timeline: fills the window or period at an index into the holder given. */
public abstract class MediaTimeline {
    /**
     * Writes into the given holder rather than allocating, so callers can reuse it.
     */
    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);
}
