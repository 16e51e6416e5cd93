package app.shared;

/** Where a FlowHandler takes its flow from. */
public interface FlowSource {
}
