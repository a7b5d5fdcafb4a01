package app.util.order;

import h2.b_2;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        b_2.i(a, "a");
        b_2.i(b, "b");
        // Arguments are swapped, giving descending order.
        return b.compareTo(a);
    }

    /**
     * Reversing gives back the shared natural-order singleton.
     */
    public final Comparator reversed() {
        return NaturalOrderComparator.INSTANCE;
    }
}
