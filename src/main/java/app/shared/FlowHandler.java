package app.shared;

/** Handles the flow of one source. */
public final class FlowHandler {
    /**
     * Fixed at construction, so a handler serves exactly one source.
     */
    public final FlowSource source;

    public FlowHandler(FlowSource source) {
        this.source = source;
    }
}
