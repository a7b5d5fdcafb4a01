package org.slf4j.helpers;

import java.util.Locale;

/**
 * The app's part of a merged static holder the code names f_2 (its other members are library
 * functions, called by their real names). M formats rupees for the earnings screens.
 */
public final class f_2 {
    private f_2() {
    }

    public static String M(double amount) {
        return String.format(Locale.US, "₹%,.2f", amount);
    }
}
