/*
 * Binds the earnings layout, whose root is a SwipeRefreshLayout also exposed as refreshLayout.
 * Each child is looked up once in the constructor with no check, so a field is null when the
 * layout has no view with that id. A view of another class throws ClassCastException at its
 * assignment. inflate inflates against the parent for layout params and adds the view only when
 * asked, and bind casts the given view before building the binding.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.worker.R;

/** View binding of the earnings screen (layout fragment_earnings). */
public final class EarningsBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final ContentLoadingProgressBar progress;
    public final TextView totalEarnedView;
    public final TextView pendingView;
    public final TextView thisMonthView;
    public final TextView lastMonthView;
    public final MaterialCardView cardFeeWarning;
    public final Button btnPayFee;
    public final TextView platformFeeView;
    public final TextView feeStatusView;
    public final TextView feeDueDateView;
    public final Button actionButton;
    public final LinearLayout recordsLayout;

    private EarningsBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        // The root itself is the refresh layout, so no child lookup is made for it.
        this.refreshLayout = rootView;
        // progress is a ContentLoadingProgressBar, so the view under this id must be one or a
        // subclass of it.
        this.progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        this.totalEarnedView = ViewBindings.findChildViewById(rootView, R.id.totalEarnedView);
        this.pendingView = ViewBindings.findChildViewById(rootView, R.id.pendingView);
        this.thisMonthView = ViewBindings.findChildViewById(rootView, R.id.thisMonthView);
        this.lastMonthView = ViewBindings.findChildViewById(rootView, R.id.lastMonthView);
        this.cardFeeWarning = ViewBindings.findChildViewById(rootView, R.id.cardFeeWarning);
        this.btnPayFee = ViewBindings.findChildViewById(rootView, R.id.btnPayFee);
        this.platformFeeView = ViewBindings.findChildViewById(rootView, R.id.platformFeeView);
        this.feeStatusView = ViewBindings.findChildViewById(rootView, R.id.feeStatusView);
        this.feeDueDateView = ViewBindings.findChildViewById(rootView, R.id.feeDueDateView);
        this.actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        this.recordsLayout = ViewBindings.findChildViewById(rootView, R.id.recordsLayout);
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static EarningsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_earnings, parent, false);
        // Attaching happens before binding; with attachToParent true, a null parent throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EarningsBinding bind(View view) {
        // Throws ClassCastException if the view isn't a SwipeRefreshLayout.
        return new EarningsBinding((SwipeRefreshLayout) view);
    }
}
