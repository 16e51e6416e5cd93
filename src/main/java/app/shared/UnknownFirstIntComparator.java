/*
 * Singleton comparator for boxed Integer values, shared through INSTANCE.
 */
package app.shared;

import java.util.Comparator;

// Orders integers ascending, with -1 placed before every other value.
public final class UnknownFirstIntComparator implements Comparator {

    public static final UnknownFirstIntComparator INSTANCE = new UnknownFirstIntComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        Integer other = (Integer) obj2;
        // Arguments must be non-null Integers, or a cast or unboxing exception is thrown. Two -1
        // values compare equal; compare(-1, 5) returns -1 and compare(5, -1) returns 1.
        if (num.intValue() == -1) {
            return other.intValue() == -1 ? 0 : -1;
        } else if (other.intValue() == -1) {
            return 1;
        } else {
            return num.intValue() - other.intValue();
        }
    }
}
