package options;

/** One entry of the change-view dialog: its id, the text shown and the value returned. */
public final class ViewTypeItem {
    public final int id;
    public final String title;
    /**
     * The result handed back on a pick, kept apart from id.
     */
    public final int value;

    public ViewTypeItem(int id, String title, int value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }
}
