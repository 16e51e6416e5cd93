package app.shared;

/** Reads protobuf wire data from a slice of a byte array. */
public final class ProtoReader {
    public final byte[] buffer;
    public final int offset;
    public final int limit;
    /** True when the caller promises not to change the array while it is read. */
    public final boolean immutable;

    private ProtoReader(byte[] buffer, int offset, int limit, boolean immutable) {
        this.buffer = buffer;
        this.offset = offset;
        this.limit = limit;
        this.immutable = immutable;
    }

    public static ProtoReader newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        if ((offset | length | (buffer.length - offset - length)) < 0) {
            throw new IllegalArgumentException("Buffer range is invalid");
        }
        return new ProtoReader(buffer, offset, offset + length, immutable);
    }
}
