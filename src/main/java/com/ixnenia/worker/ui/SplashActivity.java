/*
 * Splash screen that inflates its layout by hand and checks that the loading bar and logo views
 * exist. It then plays an entrance animation on the logo and fills the progress bar from 0 to 100
 * over 2.2 seconds. Navigation away is handled by SplashNavigationCoroutine, which is launched on
 * the activity's lifecycle scope at the same time, so the animations and the navigation start
 * together rather than one after the other.
 */
package com.ixnenia.worker.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.worker.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashActivity extends AppCompatActivity {
    public e.c_2 b;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131427373, null, false);
        // id holds the resource id that is reported if a lookup fails. The first value is reported
        // when the loading bar is missing, the second when the logo is.
        int id = 2131231072;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.loadingBar);
        if (progressBar != null) {
            id = 2131231291;
            ImageView logoView = ViewBindings.findChildViewById(view, R.id.splashLogo);
            if (logoView != null) {
                FrameLayout root = (FrameLayout) view;
                e.c_2 c = new e.c_2(root, progressBar, logoView, 26);
                this.b = c;
                setContentView(root);

                // Start the logo small + fully transparent
                View logo = (ImageView) c.r_3;
                logo.setScaleX(0.3f);
                logo.setScaleY(0.3f);
                logo.setAlpha(0f);

                // Animate to full size + fully opaque with a bouncy overshoot
                logo.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setDuration(700)
                        .setInterpolator(new OvershootInterpolator(1.4f))
                        .setStartDelay(100)
                        .start();

                // Progress bar animation over ~2.2s
                ProgressBar progress = (ProgressBar) c.q;
                // The animator drives progress from 0 to 100 with easing in and out, regardless of
                // any real loading work.
                ObjectAnimator pb = ObjectAnimator.ofInt(progress, "progress", 0, 100);
                pb.setDuration(2200);
                pb.setInterpolator(new AccelerateDecelerateInterpolator());
                pb.start();

                // Because it runs in the lifecycle scope, the navigation coroutine is cancelled if
                // the activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new SplashNavigationCoroutine(this).navigate(continuation));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
