/*
 * Compares two Comparable values in natural order through one shared instance, and reversed()
 * returns the shared reverse-order comparator.
 */
package app.util.order;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        // A null argument throws here, before compareTo runs.
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return a.compareTo(b);
    }

    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
