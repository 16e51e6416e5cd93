/*
 * Wraps one mutable message made from the default instance; mergeFrom folds other messages into
 * it.
 */
package app.shared;

/** Builder of a protobuf-lite message: edits its own instance, which buildPartial hands out. */
public abstract class LiteBuilder<M extends LiteMessage<M, B>, B extends LiteBuilder<M, B>> implements ProtoBuilder {
    public final M defaultInstance;
    protected final M instance;

    @SuppressWarnings("unchecked")
    protected LiteBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (M) defaultInstance.dynamicMethod(LiteMessage.NEW_MUTABLE_INSTANCE, null);
    }

    @SuppressWarnings("unchecked")
    public B mergeFrom(M message) {
        LiteMessage.mergeFields(instance, message);
        return (B) this;
    }

    /**
     * Returns the builder's own instance, not a copy, so a later mergeFrom also changes a message
     * that was already handed out.
     */
    public M buildPartial() {
        return instance;
    }
}
