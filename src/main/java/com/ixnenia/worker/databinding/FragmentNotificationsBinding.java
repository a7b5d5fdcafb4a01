/*
 * Holds the four views of the notifications list, found under a FrameLayout root once bind has
 * cast the view and run the constructor. There is no inflate here, so the caller inflates the
 * layout and passes its root to bind.
 */
package com.ixnenia.worker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.worker.R;

/** View binding of the notifications list (layout fragment_notifications). */
public final class FragmentNotificationsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvNotifications;
    public final ProgressBar progress;
    public final TextView tvEmpty;

    private FragmentNotificationsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // ViewBindings.findChildViewById searches the root's children, not the root itself, and
        // returns null when no view has the id. Each of these fields is null if the layout lacks
        // that view.
        this.swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
        this.rvNotifications = ViewBindings.findChildViewById(rootView, R.id.rvNotifications);
        this.progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        this.tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNotificationsBinding bind(View view) {
        return new FragmentNotificationsBinding((FrameLayout) view);
    }
}
