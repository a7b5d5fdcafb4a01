/*
 * Lacks the library's setScale and setZoomable.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView zoomable image view, written for this project: the library is not
 * served here. It is a plain ImageView under that name (no pinch or double-tap zoom).
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
