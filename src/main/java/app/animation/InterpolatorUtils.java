/*
 * Static helpers map a fraction, or a value's place in an input range, onto a float or int range,
 * and ready-made interpolators are kept as shared constants.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A class containing interpolation methods.
 */
public abstract class InterpolatorUtils {

    /**
     * Interpolates between start and end.
     */
    public static float lerp(float start, float end, float t) {
        // A t of 0 gives start and 1 gives end, and t outside [0, 1] goes past them, e.g. lerp(10,
        // 20, 1.5f) is 25.
        return start + t * (end - start);
    }

    /**
     * Interpolates between start and end so that the values are clamped to [start, end]
     */
    public static float lerpClamped(float start, float end, float from, float to, float value) {
        // Values at or below from return start, and values at or above to return end, so the
        // division below never runs when from equals to.
        if (value <= from) {
            return start;
        } else if (value >= to) {
            return end;
        } else {
            // The value's position in (from, to) becomes t, e.g. from 0, to 200 and value 50 give
            // t 0.25, so lerpClamped(0, 1, 0, 200, 50) is 0.25.
            return lerp(start, end, (value - from) / (to - from));
        }
    }

    /**
     * Interpolates between start and end.
     */
    public static int lerpRounded(float t, int start, int end) {
        // Only the offset is rounded, e.g. lerpRounded(0.5f, 0, 3) is 0 + round(1.5) = 2.
        return start + Math.round(t * (end - start));
    }

    /**
     * Each interpolator is created once, when the class loads, and is shared by every caller.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final androidx.interpolator.view.animation.FastOutLinearInInterpolator fastOutLinearInInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final androidx.interpolator.view.animation.LinearOutSlowInInterpolator linearOutSlowInInterpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
