/*
 * Gives protobuf-lite messages builders and merging. toBuilder asks the subclass's dynamicMethod
 * for a builder, which in turn asks for a mutable instance, and then merges this message into it.
 * Merging works by reflection over the source class's declared fields and compares them with the
 * default instance, so unset source fields do not overwrite the destination.
 */
package app.shared;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/**
 * Base of the protobuf-lite messages. A subclass answers dynamicMethod for the method codes
 * below (protobuf's MethodToInvoke, numbered from 1).
 */
public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteBuilder<M, B>> extends AbstractProtoMessage {
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;

    /** Nothing to keep: a message class answers GET_DEFAULT_INSTANCE itself. */
    public static <T extends LiteMessage<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
    }

    /** A modifiable copy of a repeated field, with room to grow. */
    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        int size = list.size();
        // Doubles the size to leave room for growth, or uses 10 when empty: 0 elements give
        // capacity 10, and 4 give 8.
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    protected abstract Object dynamicMethod(int method, Object arg);

    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        return (B) dynamicMethod(NEW_BUILDER, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProtoBuilder toBuilder() {
        B builder = createBuilder();
        builder.mergeFrom((M) this);
        return builder;
    }

    /** Appends repeated fields, ORs bitField words, copies other non-default fields; memoized ones stay. */
    static void mergeFields(LiteMessage<?, ?> destination, LiteMessage<?, ?> source) {
        // Fields are read through the source's class and written on destination, so both must be
        // of that class.
        Object defaults = source.dynamicMethod(GET_DEFAULT_INSTANCE, null);
        try {
            for (Field field : source.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getName().startsWith("memoized")) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(source);
                if (value instanceof ProtoList) {
                    ProtoList<Object> from = (ProtoList<Object>) value;
                    if (!from.isEmpty()) {
                        ProtoList<Object> into = (ProtoList<Object>) field.get(destination);
                        // A frozen list, such as a shared EMPTY, is replaced by a modifiable copy
                        // before appending, because adding to it would throw.
                        if (!into.isModifiable()) {
                            into = mutableCopy(into);
                            field.set(destination, into);
                        }
                        into.addAll(from);
                    }
                } else if (field.getType() == int.class && field.getName().startsWith("bitField")) {
                    // ORing keeps the presence bits set in either message: 0b01 and 0b10 give
                    // 0b11.
                    field.setInt(destination, field.getInt(destination) | (Integer) value);
                } else if (!Objects.equals(value, field.get(defaults))) {
                    field.set(destination, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
