package app.events;

import app.models.CalendarEvent;
import kotlin.jvm.functions.Function1;

/**
 * Maps each loaded event to a copy, so colouring one occurrence leaves the others untouched.
 */
public final class EventMapper implements Function1<Object, Object> {
    public static final EventMapper INSTANCE = new EventMapper();

    private EventMapper() {
    }

    @Override
    public Object invoke(Object event) {
        // Returns a new object, so colouring it later never changes the loaded event.
        return ((CalendarEvent) event).copy();
    }
}
