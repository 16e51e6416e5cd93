package app.shared;

/** Builder of a protobuf-lite message. */
public interface ProtoBuilder extends ProtoMessageOrBuilder {
}
