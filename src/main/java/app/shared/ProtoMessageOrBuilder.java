package app.shared;

/** A protobuf-lite message or its builder. */
public interface ProtoMessageOrBuilder {
}
