package hb;

/**
 * Marks the screen that owns an event-type list (the adapter's third argument); it asks nothing of it.
 */
public interface EventTypeOwner {
}
