package mb;

/**
 * An event type (calendar): local ones have caltype 0, synced ones the device calendar's id.
 */
public final class CalendarAccount {
    public Long id;
    public String title;
    public int color;
    /** Id of the synced device (CalDAV) calendar, 0 for a local type. */
    public int caltype;
    public String caldavDisplayName;
    public String caldavEmail;

    /**
     * caldavCalendarId is stored as caltype, so passing 0 makes a local type.
     */
    public CalendarAccount(Long id, String title, int color, int caldavCalendarId, String caldavDisplayName, String caldavEmail) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.caltype = caldavCalendarId;
        this.caldavDisplayName = caldavDisplayName;
        this.caldavEmail = caldavEmail;
    }

    /** The account (e-mail) of a synced calendar. */
    public String getAccountName() {
        return caldavEmail;
    }

    @Override
    public String toString() {
        // The CalDAV display name and e-mail are left out of this text.
        return "CalendarAccount(id=" + id + ", title=" + title + ", color=" + color + ", caltype=" + caltype + ")";
    }
}
