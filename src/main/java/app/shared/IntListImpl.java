/*
 * Int ProtoArrayList whose mutableCopyWithCapacity returns another IntListImpl, so copies are
 * still ProtoIntLists.
 */
package app.shared;

import java.util.ArrayList;

/** ProtoIntList over boxed ints. */
public final class IntListImpl extends ProtoArrayList<Integer> implements ProtoIntList {
    /** The shared, frozen empty list. */
    public static final IntListImpl EMPTY = new IntListImpl(new ArrayList<>(0), false);

    private IntListImpl(ArrayList<Integer> elements, boolean modifiable) {
        super(elements, modifiable);
    }

    @Override
    public ProtoIntList mutableCopyWithCapacity(int capacity) {
        // The capacity must hold every current element: a list of 3 with capacity 2 throws.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        // The copy has its own backing list, so changing it leaves this list untouched.
        ArrayList<Integer> copy = new ArrayList<>(capacity);
        copy.addAll(this);
        return new IntListImpl(copy, true);
    }
}
