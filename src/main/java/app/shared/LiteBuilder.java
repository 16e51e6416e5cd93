package app.shared;

/** Builder of a protobuf-lite message: edits its own copy, which buildPartial hands out. */
public abstract class LiteBuilder<M extends LiteMessage<M, B>, B extends LiteBuilder<M, B>> implements ProtoBuilder {
    public final M defaultInstance;
    protected M instance;
    protected boolean isBuilt;

    protected LiteBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = newMutableInstance();
    }

    @SuppressWarnings("unchecked")
    private M newMutableInstance() {
        return (M) defaultInstance.dynamicMethod(LiteMessage.NEW_MUTABLE_INSTANCE, null);
    }

    /** After buildPartial the handed-out message is left alone: edits go to a fresh copy. */
    protected final void copyOnWrite() {
        if (isBuilt) {
            M copy = newMutableInstance();
            LiteMessage.mergeFields(copy, instance);
            instance = copy;
            isBuilt = false;
        }
    }

    @SuppressWarnings("unchecked")
    public B mergeFrom(M message) {
        copyOnWrite();
        LiteMessage.mergeFields(instance, message);
        return (B) this;
    }

    public M buildPartial() {
        isBuilt = true;
        return instance;
    }
}
