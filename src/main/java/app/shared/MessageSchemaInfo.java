package app.shared;

/** Field layout of a message: its default instance, the encoded info string and its objects. */
public final class MessageSchemaInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    /**
     * Stores the array itself, so later changes to objects show through here.
     */
    public MessageSchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
