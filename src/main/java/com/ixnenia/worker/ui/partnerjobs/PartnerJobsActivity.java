/*
 * Lists partner jobs as cards built in code, and switches between the Available and My Jobs views
 * through the shared showingMyJobs flag. onCreate looks up the views, attaches the tab listeners
 * and styles the tabs, and onResume reloads each time the screen comes back into view. A load runs
 * as a coroutine in the lifecycle scope. buildJobCard reads showingMyJobs when it is called, so a
 * card built after a tab switch matches the new tab.
 */
package com.ixnenia.worker.ui.partnerjobs;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnenia.worker.R;
import com.ixnenia.worker.data.models.PartnerWorkerJob;
import com.ixnenia.worker.ui.dashboard.DashboardJobClickListener;
import com.ixnenia.worker.utils.WorkerPrefs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

/**
 * Shows partner jobs to a worker in two tabs:
 *  - Available: jobs the worker can accept. Each card has an
 *    "Accept job" button.
 *  - My Jobs: the worker's jobs, along with their per-job status.
 */
public final class PartnerJobsActivity extends AppCompatActivity {

    public static final int DEFAULT_TAB = 0;

    /**
     * Stays null until onCreate assigns it, so getPrefs returns null before then.
     */
    public WorkerPrefs repository;

    public Button btnAvailable, btnMine;
    public TextView empty;
    public LinearLayout container;
    public ProgressBar progress;
    /**
     * false means Available and true means My Jobs. Both updateTabs and buildJobCard read it.
     */
    public boolean showingMyJobs = false;  // start on Available tab

    // The coroutine bodies read the preferences as prefs and the card container as jobs.
    public final WorkerPrefs getPrefs() { return repository; }
    public final LinearLayout getJobs() { return container; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_partner_jobs);
        setTitle("Partner Jobs");
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is created in onCreate, which runs before onResume, so the first load already has
        // preferences to read.
        repository = new WorkerPrefs(this);

        container  = findViewById(R.id.partnerJobsContainer);
        empty      = findViewById(R.id.partnerJobsEmpty);
        progress   = findViewById(R.id.partnerJobsProgress);
        btnAvailable = findViewById(R.id.btnTabAvailable);
        btnMine      = findViewById(R.id.btnTabMine);

        // Index 0 selects Available. TabClickListener treats any non-zero index as My Jobs.
        btnAvailable.setOnClickListener(new TabClickListener(this, 0));
        btnMine.setOnClickListener(new TabClickListener(this, 1));

        // Only styles the initial tab here. The first load comes from onResume, which follows
        // onCreate.
        updateTabs();
    }

    @Override public final void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list when the user comes back from another
        // screen.
        loadJobs();
    }

    @Override public final boolean onSupportNavigateUp() { finish(); return true; }


    // ── Data load ──────────────────────────────────────────────────────────

    // Loads the jobs of the current tab in the activity's lifecycle scope
    public final Job loadJobs() {
        // Returns the launched Job. The coroutine is tied to the activity's lifecycle scope and is
        // cancelled with it.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> LoadPartnerJobsCoroutineKt.loadPartnerJobsCoroutine(this, c));
    }

    public final void updateTabs() {
        // Simple visual toggle: swap enabled/alpha
        btnAvailable.setEnabled(showingMyJobs);
        btnMine.setEnabled(!showingMyJobs);
        btnAvailable.setAlpha(showingMyJobs ? 0.7f : 1.0f);
        btnMine.setAlpha(showingMyJobs ? 1.0f : 0.7f);
    }


    // ── Card builder ───────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    public static final LinearLayout buildJobCard(PartnerJobsActivity activity, PartnerWorkerJob j) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(activity.dp(15), activity.dp(14), activity.dp(15), activity.dp(14));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(activity.dp(14));
        bg.setColor(Color.WHITE);
        bg.setStroke(activity.dp(1), Color.rgb(232, 236, 240));
        card.setBackground(bg);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the card fills the width and wraps its
        // content in height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.bottomMargin = activity.dp(11);
        card.setLayoutParams(lp);

        // Badge: poster type + job code
        TextView badge = new TextView(activity);
        badge.setText(j.getPosterType() + " job  •  " + j.getJobCode());
        badge.setTextSize(12);
        badge.setTextColor(Color.rgb(232, 93, 4));
        badge.setTypeface(null, android.graphics.Typeface.BOLD);
        card.addView(badge);

        TextView title = new TextView(activity);
        title.setText(j.getTitle());
        title.setTextSize(17);
        title.setTextColor(Color.rgb(26, 26, 26));
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setPadding(0, activity.dp(4), 0, 0);
        card.addView(title);

        TextView category = new TextView(activity);
        category.setText("\ud83d\udee0 " + j.getCategory() + "  •  " + j.getWorkersNeeded() + " worker(s)");
        category.setTextSize(13);
        category.setTextColor(Color.rgb(75, 85, 99));
        category.setPadding(0, activity.dp(7), 0, 0);
        card.addView(category);

        TextView address = new TextView(activity);
        address.setText("\ud83d\udccd " + j.getSiteAddress());
        address.setTextSize(13);
        address.setTextColor(Color.rgb(75, 85, 99));
        address.setPadding(0, activity.dp(4), 0, 0);
        card.addView(address);

        TextView payment = new TextView(activity);
        // %.0f rounds the wage to whole rupees, so a wage of 450.6 shows as ₹451 followed by the
        // unit. It needs a floating-point value, or String.format throws.
        payment.setText("₹" + String.format("%.0f", j.getWageAmount()) + " " + j.getWageUnit());
        payment.setTextSize(16);
        payment.setTypeface(null, android.graphics.Typeface.BOLD);
        payment.setTextColor(Color.rgb(22, 163, 74));
        payment.setPadding(0, activity.dp(8), 0, 0);
        card.addView(payment);

        // The optional rows are added only when the value is non-null and non-blank, so a date of
        // only spaces adds no row.
        if (j.getStartDate() != null && !StringsKt.isBlank(j.getStartDate())) {
            TextView date = new TextView(activity);
            date.setText("Start: " + j.getStartDate());
            date.setTextSize(12);
            date.setTextColor(Color.rgb(107, 114, 128));
            date.setPadding(0, activity.dp(3), 0, 0);
            card.addView(date);
        }

        if (j.getDescription() != null && !StringsKt.isBlank(j.getDescription())) {
            TextView desc = new TextView(activity);
            desc.setText(j.getDescription());
            desc.setTextSize(13);
            desc.setTextColor(Color.rgb(75, 85, 99));
            desc.setPadding(0, activity.dp(8), 0, 0);
            card.addView(desc);
        }

        if (activity.showingMyJobs) {
            // Show this worker's status for the job
            TextView status = new TextView(activity);
            // Falls back to the job's own status when the worker status is null.
            String wStatus = j.getWorkerStatus() != null ? j.getWorkerStatus() : j.getStatus();
            status.setText("Status: " + wStatus);
            status.setTextSize(13);
            status.setTypeface(null, android.graphics.Typeface.BOLD);
            status.setTextColor(Color.rgb(2, 132, 199));
            status.setPadding(0, activity.dp(10), 0, 0);
            card.addView(status);
            // No accept button on My Jobs tab
        } else {
            Button accept = new Button(activity);
            accept.setText("Accept job");
            accept.setAllCaps(false);
            accept.setTextColor(Color.WHITE);
            accept.setTextSize(14);
            accept.setBackground(activity.getDrawable(R.drawable.bg_btn_primary));
            LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(-1, activity.dp(46));
            btnLp.topMargin = activity.dp(12);
            accept.setLayoutParams(btnLp);
            accept.setOnClickListener(new DashboardJobClickListener(4, activity, j));
            card.addView(accept);
        }

        return card;
    }

    /**
     * Instance overload that passes this activity to the static builder.
     */
    public final LinearLayout buildJobCard(PartnerWorkerJob j) { return buildJobCard(this, j); }

    public final void showEmptyMessage(String message) { showEmptyMessage(this, message); }

    public static final void showEmptyMessage(PartnerJobsActivity activity, String message) {
        activity.empty.setText(message);
        activity.empty.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is in dp and the result in pixels, whatever the parameter is named. At density
     * 2.0, dp(14) returns 28. The cast truncates, so dp(1) at density 1.5 gives 1.
     */
    public final int dp(int px) { return (int)(px * getResources().getDisplayMetrics().density); }
}
