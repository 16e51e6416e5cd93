/*
 * Memory accessor that reads raw addresses through libcore Memory and handles object fields
 * through UnsafeAccess helpers. It picks big- or little-endian byte routines from the platform
 * flag. Float and double values go through their int and long bit patterns, using the inherited
 * int and long accessors.
 */
package app.shared;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class LibcoreMemoryAccessor extends MemoryAccessor {
    public LibcoreMemoryAccessor(Unsafe unsafe) {
        super(unsafe, 0);
    }

    @Override
    public final byte getByte(long j) {
        // Libcore takes an int address, so the long address is narrowed, and callers must pass
        // addresses that fit in 32 bits.
        return Memory.peekByte((int) j);
    }

    @Override
    public final float getFloat(Object obj, long j) {
        // The float is rebuilt bit for bit from the stored int, so NaN payloads survive a round
        // trip.
        return Float.intBitsToFloat(getInt(obj, j));
    }

    @Override
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(getLong(obj, j));
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(obj, j, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(obj, j) : UnsafeAccess.getBooleanLittleEndian(obj, j);
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            // A boolean is stored as one byte, 1 for true and 0 for false, using the same
            // endian-specific byte write as putByte.
            UnsafeAccess.putByteBigEndian(obj, j, z ? (byte) 1 : 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : 0);
        }
    }

    @Override
    public final void copyMemoryToArray(long j, byte[] bArr, long j2, long j3) {
        // Copies j3 bytes from address j into bArr, starting at offset j2. All three values are
        // narrowed to int.
        Memory.peekByteArray((int) j, bArr, (int) j2, (int) j3);
    }

}
