/*
 * Holds the dashboard's views, each looked up once by id under a LinearLayout root, so screen code
 * reads fields instead of calling findViewById itself. inflate builds the layout and passes its
 * root to bind, which casts it and runs the private constructor. getRoot hands that same root back
 * to the caller. Because several fields point to one view, a change made through any of those
 * names shows under the others too.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixnenia.worker.R;

/**
 * View binding of the dashboard (layout fragment_dashboard). The code reads the online switch also
 * as goOnlineSwitch and locationSwitch, and the online card also as contentFrame.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView bannerOffline;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout headerLayout;
    public final TextView greetingText;
    public final TextView workerNameText;
    public final FrameLayout notificationFrame;
    public final LinearLayout onlineStatus;
    public final LinearLayout contentFrame;
    public final TextView statusText;
    public final SwitchMaterial onlineSwitch;
    public final SwitchMaterial goOnlineSwitch;
    public final SwitchMaterial locationSwitch;
    public final MaterialCardView cardBan;
    public final TextView banText;
    public final MaterialCardView cardFee;
    public final TextView feeText;
    public final TextView name;
    public final TextView code;
    public final TextView skill;
    public final TextView ratingText;
    public final TextView totalJobsText;
    public final TextView completedJobsText;
    public final TextView totalEarnedText;
    public final TextView pendingText;
    public final TextView thisMonthText;
    public final TextView lastMonthText;
    public final Button partnerJobsButton;
    public final TextView jobsCountText;
    public final ProgressBar progress;
    public final TextView tvNoJobs;
    public final RecyclerView rvActiveJobs;

    /**
     * findViewById searches the whole tree under root and returns null for an id it cannot find.
     * That field then stays null, because the constructor makes no checks.
     */
    private FragmentDashboardBinding(LinearLayout root) {
        rootView = root;
        bannerOffline = root.findViewById(R.id.bannerOffline);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        headerLayout = root.findViewById(R.id.headerLayout);
        greetingText = root.findViewById(R.id.greetingText);
        workerNameText = root.findViewById(R.id.workerNameText);
        notificationFrame = root.findViewById(R.id.notificationFrame);
        onlineStatus = root.findViewById(R.id.onlineStatus);
        contentFrame = onlineStatus;
        statusText = root.findViewById(R.id.statusText);
        onlineSwitch = root.findViewById(R.id.onlineSwitch);
        goOnlineSwitch = onlineSwitch;
        locationSwitch = onlineSwitch;
        cardBan = root.findViewById(R.id.cardBan);
        banText = root.findViewById(R.id.banText);
        cardFee = root.findViewById(R.id.cardFee);
        feeText = root.findViewById(R.id.feeText);
        name = root.findViewById(R.id.name);
        code = root.findViewById(R.id.code);
        skill = root.findViewById(R.id.skill);
        ratingText = root.findViewById(R.id.ratingText);
        totalJobsText = root.findViewById(R.id.totalJobsText);
        completedJobsText = root.findViewById(R.id.completedJobsText);
        totalEarnedText = root.findViewById(R.id.totalEarnedText);
        pendingText = root.findViewById(R.id.pendingText);
        thisMonthText = root.findViewById(R.id.thisMonthText);
        lastMonthText = root.findViewById(R.id.lastMonthText);
        partnerJobsButton = root.findViewById(R.id.partnerJobsButton);
        jobsCountText = root.findViewById(R.id.jobsCountText);
        progress = root.findViewById(R.id.progress);
        tvNoJobs = root.findViewById(R.id.tvNoJobs);
        rvActiveJobs = root.findViewById(R.id.rvActiveJobs);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root to cast it to LinearLayout. parent still supplies the layout params
        // for that root.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // Attaching by hand after inflating keeps the returned view as the layout root. When
        // attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDashboardBinding bind(View view) {
        // The cast throws ClassCastException for any view that is not a LinearLayout, so bind
        // accepts only the fragment_dashboard root or a view of that type.
        return new FragmentDashboardBinding((LinearLayout) view);
    }
}
