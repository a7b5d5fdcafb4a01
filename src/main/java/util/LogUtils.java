/*
 * Two static helpers; the class cannot be instantiated.
 */
package util;

/** The app's shared string and hash helpers, which the state classes' toString and hashCode call. */
public final class LogUtils {
    private LogUtils() {
    }

    /** (acc + s.hashCode()) * mult: one step of a data-class hashCode. */
    public static int mixHash(String s, int acc, int mult) {
        // Overflow wraps. For example, acc 1, mult 31 and "a" (hash 97) give (1 + 97) * 31 = 3038.
        return (acc + s.hashCode()) * mult;
    }

    /** Appends value and tail, then returns the whole text. */
    public static String appendTail(StringBuilder sb, String value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
