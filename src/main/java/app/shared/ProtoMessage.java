package app.shared;

/** A protobuf-lite message. */
public interface ProtoMessage extends ProtoMessageOrBuilder {
    /** A builder holding a copy of this message's fields. */
    ProtoBuilder toBuilder();
}
