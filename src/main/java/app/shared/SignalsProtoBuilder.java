package app.shared;

/** Builder of SignalsProto. */
public final class SignalsProtoBuilder extends LiteBuilder<SignalsProto, SignalsProtoBuilder> implements ProtoMessageOrBuilder {
    /** The argument is unused; SignalsProto passes null. */
    public SignalsProtoBuilder(Object unused) {
        // Starts from the shared default instance; LiteBuilder edits a fresh copy, not the default
        // itself.
        super(SignalsProto.getDefaultInstance());
    }
}
