/*
 * Click listener that closes the ImageViewerActivity it was built with. The activity attaches one
 * instance with which 0 to its close button and one with which 1 to the image.
 */
package com.ixnenia.worker.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
    public final int which;
    public final ImageViewerActivity activity;

    public FinishOnClickListener(ImageViewerActivity imageViewerActivity, int which) {
        this.which = which;
        this.activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Activity activity = this.activity;
        // Case 0 and every other value both finish the activity; which only tells the two listener
        // instances apart.
        switch (which) {
            case 0:
                int stable = ImageViewerActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                int stableDefault = ImageViewerActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
