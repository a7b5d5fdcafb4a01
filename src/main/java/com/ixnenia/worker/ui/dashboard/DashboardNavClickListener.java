/*
 * Starts an activity from a DashboardFragment when its view is tapped, with actionId choosing
 * which of two screens to open.
 */
package com.ixnenia.worker.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.ixnenia.worker.ui.notifications.NotificationsActivity;
import com.ixnenia.worker.ui.partnerjobs.PartnerJobsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardNavClickListener implements View.OnClickListener {

    /** 0 opens notifications, any other value opens partner jobs. */
    public final int actionId;
    public final DashboardFragment fragment;

    /**
     * Argument order is fragment then actionId, unlike DashboardJobClickListener, which takes the
     * id first.
     */
    public DashboardNavClickListener(DashboardFragment dashboardFragment, int i) {
        this.actionId = i;
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                dashboardFragment.startActivity(new Intent(dashboardFragment.requireContext(), NotificationsActivity.class));
                break;
            default:
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                dashboardFragment.startActivity(new Intent(dashboardFragment.requireContext(), PartnerJobsActivity.class));
                break;
        }
    }
}
