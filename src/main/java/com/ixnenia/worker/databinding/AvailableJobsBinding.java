/*
 * Binds the job list layout, whose root is a SwipeRefreshLayout, and fills several names per view.
 * rvJobs, jobsList and recyclerView are one list, refreshLayout and swipeRefresh are the root
 * itself, and tvEmpty and emptyText are one text view. bind requires the progress bar, list and
 * empty text, throws at the first missing one, and passes the root twice.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.worker.R;

/**
 * View binding of a job list (layout fragment_available_jobs), shared by the available, my and
 * history lists; each view also stands under the other names their code reads.
 */
public final class AvailableJobsBinding implements ViewBinding {
    public final SwipeRefreshLayout root;
    public final ProgressBar progress;
    public final RecyclerView rvJobs, jobsList, recyclerView;
    public final SwipeRefreshLayout refreshLayout, swipeRefresh;
    public final TextView tvEmpty, emptyText;

    public AvailableJobsBinding(SwipeRefreshLayout root, ProgressBar progress, RecyclerView rvJobs,
            SwipeRefreshLayout refreshLayout, TextView tvEmpty, int kind) {
        this.root = root;
        this.progress = progress;
        this.rvJobs = this.jobsList = this.recyclerView = rvJobs;
        this.refreshLayout = this.swipeRefresh = refreshLayout;
        this.tvEmpty = this.emptyText = tvEmpty;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    public static AvailableJobsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so its layout params apply, but attached only when
        // attachToParent is true; true with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_available_jobs, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static AvailableJobsBinding bind(View view) {
        // The order of ids fixes the slots cast below: 0 is the progress bar, 1 the list and 2 the
        // empty text.
        int[] ids = {R.id.progress, R.id.rvJobs, R.id.tvEmpty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
        return new AvailableJobsBinding(root, (ProgressBar) views[0], (RecyclerView) views[1], root, (TextView) views[2], 0);
    }
}
