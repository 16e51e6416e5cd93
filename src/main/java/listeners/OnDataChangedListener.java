package listeners;

/** Told when the events shown through an adapter have changed. */
public interface OnDataChangedListener {
    /**
     * Called after the change, with no detail of what changed.
     */
    void onDataChanged();
}
