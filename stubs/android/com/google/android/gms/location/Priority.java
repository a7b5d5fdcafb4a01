/*
 * Only high accuracy; Play services defines four.
 */
package com.google.android.gms.location;

/** Stand-in for Play services' location priorities, written for this project. */
public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
