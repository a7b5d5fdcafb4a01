/*
 * Holds a screen's root view and two views for callers, with kind saying which screen it is.
 */
package e;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The app's view binding shared by two screens, told apart by kind: 26 is the splash (q the
 * progress bar, r_3 the logo), 25 the pending-approval screen (q the back-to-login button, r_3 the
 * message).
 */
public final class c_2 implements ViewBinding {
    public final View root;
    /**
     * Typed as Object, so a reader casts q and r_3 to the views that kind says to expect.
     */
    public final Object q;
    public final Object r_3;
    public final int kind;

    public c_2(View root, Object q, Object r_3, int kind) {
        this.root = root;
        this.q = q;
        this.r_3 = r_3;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
