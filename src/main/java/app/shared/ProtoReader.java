package app.shared;

/** Reader of protobuf wire data; newInstance checks the byte-array slice it is given. */
public final class ProtoReader {
    private ProtoReader() {
    }

    public static ProtoReader newInstance(byte[] buffer, int offset, int length, boolean immutable) {
        // ORing the three values lets one sign test catch any negative; buffer 5, offset 2 and
        // length 4 give -1.
        if ((offset | length | (buffer.length - offset - length)) < 0) {
            throw new IllegalArgumentException("Buffer range is invalid");
        }
        return new ProtoReader();
    }
}
