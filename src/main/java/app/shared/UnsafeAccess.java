/*
 * Reads and writes single bytes and booleans by loading the aligned int that contains them,
 * changing or extracting eight bits, and, for writes, storing the int back. The shift helpers pick
 * which eight bits according to native byte order, which IS_BIG_ENDIAN reports.
 */
package app.shared;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte access built on aligned int access (for runtimes whose Unsafe lacks byte access): the byte
 * at offset lives in the int at offset & ~3, at a shift that depends on the byte order.
 */
public final class UnsafeAccess {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    public static final Unsafe UNSAFE = loadUnsafe();

    private UnsafeAccess() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // When theUnsafe cannot be read, UNSAFE is null.
            return null;
        }
    }

    private static int bigEndianShift(long offset) {
        // Big-endian puts the lowest address in the top bits: offset 5 sits in the int at 4, at
        // shift 16.
        return ((~(int) offset) & 3) << 3;
    }

    private static int littleEndianShift(long offset) {
        // Little-endian puts it in the low bits: offset 5 gives shift 8.
        return (((int) offset) & 3) << 3;
    }

    private static void putByte(Object target, long offset, byte value, int shift) {
        long intOffset = offset & ~3L;
        int word = UNSAFE.getInt(target, intOffset);
        // Clears the target byte, then ORs in the new one; masking with 0xFF stops a negative byte
        // such as -1 from sign-extending over the whole word.
        word = (word & ~(0xFF << shift)) | ((0xFF & value) << shift);
        UNSAFE.putInt(target, intOffset, word);
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        putByte(target, offset, value, bigEndianShift(offset));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        putByte(target, offset, value, littleEndianShift(offset));
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> bigEndianShift(offset)) & 0xFF) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> littleEndianShift(offset)) & 0xFF) != 0;
    }
}
