/*
 * Handles a click on either tab button of PartnerJobsActivity: it sets showingMyJobs from
 * tabIndex, restyles the buttons, then starts a load.
 */
package com.ixnenia.worker.ui.partnerjobs;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final int tabIndex;

    public final PartnerJobsActivity activity;

    public TabClickListener(PartnerJobsActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 opens the Available tab, anything else the My Jobs tab
        switch (tabIndex) {
            case 0 -> {
                int ignored = PartnerJobsActivity.DEFAULT_TAB;
                // The flag is set before updateTabs and loadJobs because both depend on it. The
                // other order would style the previous tab and build its cards.
                activity.showingMyJobs = false;
                activity.updateTabs();
                activity.loadJobs();
            }
            default -> {
                int ignored = PartnerJobsActivity.DEFAULT_TAB;
                activity.showingMyJobs = true;
                activity.updateTabs();
                activity.loadJobs();
            }
        }
    }
}
