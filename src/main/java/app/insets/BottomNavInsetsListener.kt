/*
 * Resizes a bottom navigation bar, and moves a second view above it, whenever window insets are
 * applied. It adds the system bars' bottom inset to a fixed base height and pads the navigation's
 * bottom by that same inset. It then sets the other view's bottom margin to the new height. Insets
 * are returned unchanged.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenia.worker.ui.MainActivity

/**
 * Sizes the bottom navigation of a [MainActivity] to the system bar insets.
 */
class BottomNavInsetsListener(
    private val baseHeight: Int,
    private val owner: Any,
    view: View?
) : OnApplyWindowInsetsListener {
    /**
     * Must be non-null once insets arrive, because onApplyWindowInsets dereferences it with !!.
     */
    private val view = view

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Throws ClassCastException unless owner is a MainActivity.
        val activity = owner as MainActivity
        val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val bottomNav: BottomNavigationView = activity.b.bottomNav
        val layoutParams =
            bottomNav.layoutParams
                ?: throw NullPointerException(("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"))
        // For example, baseHeight 56 plus an inset of 48 gives 104. Each pass recomputes from
        // baseHeight, so repeated calls never accumulate height.
        layoutParams.height = baseHeight + bottomInsets

        val newHeight = layoutParams.height
        // Reassigning layoutParams makes the view lay out again, so the new height takes effect.
        bottomNav.layoutParams = layoutParams
        val sp = activity.b.bottomNav
        // Only the bottom padding changes. It is set to the inset rather than added to it, so
        // repeated passes stay stable.
        sp.setPadding(sp.paddingLeft, activity.b.bottomNav.paddingTop, activity.b.bottomNav.paddingRight, bottomInsets)
        // Keep the view above the resized navigation bar.
        val fabLayoutParams =
            view!!.layoutParams
                ?: throw NullPointerException(("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"))
        // The view's parent must supply MarginLayoutParams, or this cast throws.
        val param = fabLayoutParams as ViewGroup.MarginLayoutParams
        // The margin is the full new height, inset included, so 104 in the example above.
        param.bottomMargin = newHeight
        view.layoutParams = param
        return insets
    }
}
