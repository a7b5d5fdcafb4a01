/*
 * Appends value then tail to the caller's builder, changing it in place, and returns the builder's
 * whole text, including anything it held before.
 */
package S0;

/** The app's string helper that the job states' toString calls (an app class under a shrunk name). */
public final class LogUtils {
    private LogUtils() {
    }

    /** Appends value and tail, then returns the whole text. */
    public static String concat(StringBuilder sb, String value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
