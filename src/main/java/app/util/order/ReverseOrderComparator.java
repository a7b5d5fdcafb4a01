/*
 * Compares two Comparable values in reverse natural order through one shared instance, and
 * reversed() returns the shared natural-order comparator.
 */
package app.util.order;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // The arguments are swapped, not the result negated: with a = 3 and b = 5, 5.compareTo(3)
        // is positive, so 5 sorts first.
        return b.compareTo(a);
    }

    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
