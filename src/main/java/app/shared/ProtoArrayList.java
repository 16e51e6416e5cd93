/*
 * List for repeated protobuf fields. Reads go straight to the backing ArrayList, and every change
 * first passes ensureModifiable, so a list built with modifiable false rejects writes. New
 * modifiable lists come from mutableCopyWithCapacity.
 */
package app.shared;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/** ArrayList-backed ProtoList; changing a frozen one throws UnsupportedOperationException. */
public class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E>, RandomAccess {
    /** The shared, frozen empty list. */
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>(new ArrayList<>(0), false);

    private final ArrayList<E> elements;
    private final boolean modifiable;

    /**
     * The given ArrayList is stored as is, so later changes to it show through this list.
     */
    protected ProtoArrayList(ArrayList<E> elements, boolean modifiable) {
        this.elements = elements;
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public ProtoList<E> mutableCopyWithCapacity(int capacity) {
        // Rejects a capacity below the current size; the new list owns a fresh ArrayList.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(elements);
        return new ProtoArrayList<>(copy, true);
    }

    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, E element) {
        ensureModifiable();
        elements.add(index, element);
        // Bumping modCount makes iterators from AbstractList throw ConcurrentModificationException
        // after a change; add(E) and clear from AbstractList also go through these overrides.
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        ensureModifiable();
        E old = elements.set(index, element);
        modCount++;
        return old;
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        E old = elements.remove(index);
        modCount++;
        return old;
    }
}
