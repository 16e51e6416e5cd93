/*
 * Holds the fields of one event for a list row as plain public values, all set once by the
 * constructor.
 */
package model;

/**
 * An event as a list row (search results).
 */
public final class EventItem {
    public long id;
    public String title;
    public String description;
    public String location;
    public String source;
    public long startTs;
    public long endTs;
    /**
     * The all-day flag is stored as its own value and is not worked out from startTs and endTs.
     */
    public boolean isAllDay;
    public int color;

    public EventItem(long id, String title, String description, String location, String source, long startTs, long endTs, boolean isAllDay, int color) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.location = location;
        this.source = source;
        this.startTs = startTs;
        this.endTs = endTs;
        this.isAllDay = isAllDay;
        this.color = color;
    }
}
