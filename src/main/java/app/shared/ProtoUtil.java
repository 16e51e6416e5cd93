/*
 * Shared constants and helpers for protocol buffer messages. It provides a UTF-8 charset, a shared
 * empty byte array and buffer, hash helpers for long and boolean fields, and a merge of one
 * message into a builder made from another.
 */
package app.shared;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtoUtil {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BYTE_BUFFER;

    static {
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        byte[] bytes = new byte[0];
        EMPTY_BYTES = bytes;
        // The buffer wraps the same zero-length array as EMPTY_BYTES.
        EMPTY_BYTE_BUFFER = ByteBuffer.wrap(bytes);
        byte[] emptyBytes = EMPTY_BYTES;
        ProtoReader.newInstance(emptyBytes, 0, emptyBytes.length, false);
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32. For example, 0x100000002 gives 1 from the shift,
        // the XOR is 0x100000003, and the cast yields 3.
        return (int) (j ^ (j >>> 32));
    }

    public static Object mergeMessage(Object destination, Object source) {
        ProtoBuilder builder = ((ProtoMessage) destination).toBuilder();
        ProtoMessage message = (ProtoMessage) source;
        Objects.requireNonNull(builder);
        LiteBuilder liteBuilder = (LiteBuilder) builder;
        // The source must be an instance of the builder's default-instance class; otherwise
        // IllegalArgumentException is thrown.
        if (liteBuilder.defaultInstance.getClass().isInstance(message)) {
            liteBuilder.mergeFrom((LiteMessage) message);
            return liteBuilder.buildPartial();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public static int hashBoolean(boolean z) {
        // Fixed hash values for true and false, the same ones Boolean.hashCode uses.
        return z ? 1231 : 1237;
    }

}
