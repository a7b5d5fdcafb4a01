/*
 * Holds no state: the constructor takes two ints and keeps neither, so every instance is alike.
 */
package com.google.android.gms.internal.location;

/**
 * The app's merged companion objects (an app class under a shrunk name, not Play services'): the
 * screens keep one in a static Companion field and read nothing from it.
 */
public final class f_2 {
    public f_2(int kind, int marker) {
    }
}
