package com.ixnenia.worker.ui.dashboard;

import android.content.Intent;
import android.view.View;

import com.ixnenia.worker.ui.notifications.NotificationsActivity;
import com.ixnenia.worker.ui.partnerjobs.PartnerJobsActivity;

/**
 * actionId 0 opens notifications, and every other value, not only 1, opens partner jobs. Both
 * start the activity from the fragment, with O() supplying the Intent's context.
 */
public final class DashboardNavClickListener implements View.OnClickListener {

    /** 0 opens notifications, any other value opens partner jobs. */
    public final int actionId;
    public final DashboardFragment fragment;

    public DashboardNavClickListener(DashboardFragment dashboardFragment, int i) {
        this.actionId = i;
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                h2.b_2.i(dashboardFragment, "this$0");
                dashboardFragment.S(new Intent(dashboardFragment.O(), (Class<?>) NotificationsActivity.class));
                break;
            default:
                h2.b_2.i(dashboardFragment, "this$0");
                dashboardFragment.S(new Intent(dashboardFragment.O(), (Class<?>) PartnerJobsActivity.class));
                break;
        }
    }
}
