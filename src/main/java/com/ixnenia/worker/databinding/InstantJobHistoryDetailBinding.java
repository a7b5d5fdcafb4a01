/*
 * Holds the views of the instant-job history detail screen; the screen hands them to the public
 * constructor, which stores them as fields. Three parameters get new field names: tvDateEnded
 * becomes tvWorkEndedAt, tvDateStarted becomes tvStartedAt, and tvEarnings becomes tvPrice.
 * getRoot returns the CoordinatorLayout, which is also public as root.
 */
package com.ixnenia.worker.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the instant-job history detail screen (layout activity_instant_job_history_detail),
 * its views in id order; the screen looks them up itself and hands them in.
 */
public final class InstantJobHistoryDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout content;
    public final LinearLayout layoutCompletedInfo;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    public final TextView tvAddress;
    public final TextView tvBookingCode;
    public final TextView tvCompletedAt;
    public final TextView tvCustomerName;
    public final TextView tvWorkEndedAt;
    public final TextView tvStartedAt;
    public final TextView tvPrice;
    public final TextView tvError;
    public final TextView tvStatus;

    /**
     * All ten TextView parameters share one type, so swapping two of them at the call site
     * compiles and binds the wrong view. The order follows the ids sorted by name; for example,
     * tvDateEnded comes before tvDateStarted, which comes before tvEarnings.
     */
    public InstantJobHistoryDetailBinding(CoordinatorLayout root, LinearLayout content, LinearLayout layoutCompletedInfo,
                                          ProgressBar progress, Toolbar toolbar, TextView tvAddress,
                                          TextView tvBookingCode, TextView tvCompletedAt, TextView tvCustomerName,
                                          TextView tvDateEnded, TextView tvDateStarted, TextView tvEarnings,
                                          TextView tvError, TextView tvStatus) {
        this.root = root;
        this.content = content;
        this.layoutCompletedInfo = layoutCompletedInfo;
        this.progress = progress;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvBookingCode = tvBookingCode;
        this.tvCompletedAt = tvCompletedAt;
        this.tvCustomerName = tvCustomerName;
        this.tvWorkEndedAt = tvDateEnded;
        this.tvStartedAt = tvDateStarted;
        this.tvPrice = tvEarnings;
        this.tvError = tvError;
        this.tvStatus = tvStatus;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
