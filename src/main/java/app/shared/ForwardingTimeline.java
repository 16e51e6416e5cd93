/*
 * Timeline wrapper that delegates window and period lookups to the wrapped timeline and marks each
 * filled-in result as a placeholder.
 */
package app.shared;

public final class ForwardingTimeline extends WrappingTimeline {

    public ForwardingTimeline(MediaTimeline timeline) {
        super(timeline);
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        timeline.getWindow(i, window, j);
        // The flag is set after delegation, so the wrapped timeline's own value for it is always
        // overwritten.
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        timeline.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }
}
