/*
 * Static helpers used from both the Java and the Kotlin screens. None keeps state, and the class
 * cannot be instantiated.
 */
package org.slf4j.helpers;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The app's small view and text helpers (an app class under a shrunk name, not slf4j's): rupee
 * amounts, show/hide, a snackbar, the job type label and the status emoji.
 */
public final class f_2 {
    private f_2() {
    }

    /** Rupees, with paise only when there are any: 1500.0 gives "₹1,500", 1234.5 gives "₹1,234.50". */
    public static String M(double amount) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
        // The digit count depends on whether the amount is whole before rounding. For example,
        // 99.999 is not whole, so it needs 2 digits and prints "₹100.00".
        format.setMinimumFractionDigits(amount == Math.rint(amount) ? 0 : 2);
        format.setMaximumFractionDigits(2);
        return "₹" + format.format(amount);
    }

    /** Shows the view. */
    public static void Q(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the view, taking no space. */
    public static void r(View view) {
        view.setVisibility(View.GONE);
    }

    /** A long snackbar with the message, red when it tells of an error. */
    public static void H(View view, String message, boolean isError) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Error red is set as an RGB colour; other bars keep the theme's colour.
        if (isError) snackbar.setBackgroundTint(Color.rgb(220, 38, 38));
        snackbar.show();
    }

    /** The job type as a label: its words spaced, e.g. "OneTime" gives "One Time". */
    public static String u(String type) {
        // Only a lowercase letter followed by a capital is split. So "InProgress" gives "In
        // Progress", "ASAPJob" stays unchanged, and null gives an empty label.
        return type == null ? "" : type.replaceAll("([a-z])([A-Z])", "$1 $2");
    }

    /** The emoji shown before a job's status. */
    public static String I(String status) {
        if (status == null) return "📋";
        // Matching is exact and case-sensitive, so any other status, such as "completed", gets the
        // same default emoji as null.
        switch (status) {
            case "Pending":
                return "⏳";
            case "Accepted":
                return "✅";
            case "InProgress":
                return "🔧";
            case "Completed":
                return "🏁";
            default:
                return "📋";
        }
    }
}
