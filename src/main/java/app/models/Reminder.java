package app.models;

/**
 * One reminder of an event: minutes before the event start, and its type (0 = notification).
 */
public final class Reminder {
    public static final int TYPE_NOTIFICATION = 0;

    public final int minutes;
    public final int type;

    /**
     * Minutes are kept as given; dropping -1 slots happens in CalendarEvent.getReminders.
     */
    public Reminder(int minutes, int type) {
        this.minutes = minutes;
        this.type = type;
    }
}
