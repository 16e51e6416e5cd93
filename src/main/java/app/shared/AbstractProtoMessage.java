package app.shared;

/** Base of the protobuf-lite messages. */
public abstract class AbstractProtoMessage implements ProtoMessage {
}
