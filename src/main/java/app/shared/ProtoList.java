package app.shared;

import java.util.List;

/** A repeated field: a list that is frozen once its message is shared. */
public interface ProtoList<E> extends List<E> {
    /**
     * False for a frozen list; callers must copy it before changing it.
     */
    boolean isModifiable();

    /** A modifiable copy with room for capacity elements. */
    ProtoList<E> mutableCopyWithCapacity(int capacity);
}
