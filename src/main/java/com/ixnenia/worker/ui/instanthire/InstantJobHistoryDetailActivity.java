/*
 * Shows the details of one past instant job, identified by a booking id from the intent. onCreate
 * builds the view binding by hand and makes the toolbar's up arrow close the screen. It finishes
 * on a missing or non-positive id; otherwise it shows the progress bar, hides the content and
 * launches LoadJobDetailCoroutineKt.loadJobDetailCoroutine in the lifecycle scope. formatTimestamp
 * is a static helper that turns an ISO local date-time string into a readable form for the default
 * locale.
 */
package com.ixnenia.worker.ui.instanthire;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnenia.worker.R;
import com.ixnenia.worker.data.repository.WorkerRepository2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.ixnenia.worker.databinding.InstantJobHistoryDetailBinding;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

public final class InstantJobHistoryDetailActivity extends AppCompatActivity {

    /**
     * Used as the getIntExtra fallback; because it is 0 it falls under the bookingId <= 0 check,
     * so a missing extra closes the screen.
     */
    public static final int DEFAULT_BOOKING_ID = 0;

    /**
     * Assigned in onCreate; every read checks for null and throws an uninitialized-property error
     * if it is still unset.
     */
    public InstantJobHistoryDetailBinding binding;

    public final WorkerRepository2 repository = new WorkerRepository2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be set as content directly once all lookups
        // succeed.
        View view = getLayoutInflater().inflate(2131427359, null, false);
        int missingId;
        LinearLayout content;
        LinearLayout layoutDetails;
        ProgressBar progress;
        Toolbar toolbar;
        TextView tvAddress;
        TextView tvAmount;
        TextView tvBookingId;
        TextView tvCompletedAt;
        TextView tvCreatedAt;
        TextView tvCustomer;
        TextView tvDuration;
        TextView tvEndedAt;
        TextView tvStartedAt;
        // Lookups stop at the first null through ||, which leaves all thirteen locals non-null
        // past this check. Each local takes the view of the ID in its own lookup, for example
        // tvAmount from R.id.tvBookingCode, and the locals reach the binding constructor in this
        // order.
        if ((content = ViewBindings.findChildViewById(view, missingId = R.id.content)) == null
                || (layoutDetails = ViewBindings.findChildViewById(view, missingId = R.id.layoutCompletedInfo)) == null
                || (progress = ViewBindings.findChildViewById(view, missingId = R.id.progress)) == null
                || (toolbar = ViewBindings.findChildViewById(view, missingId = R.id.toolbar)) == null
                || (tvAddress = ViewBindings.findChildViewById(view, missingId = R.id.tvAddress)) == null
                || (tvAmount = ViewBindings.findChildViewById(view, missingId = R.id.tvBookingCode)) == null
                || (tvBookingId = ViewBindings.findChildViewById(view, missingId = R.id.tvCompletedAt)) == null
                || (tvCompletedAt = ViewBindings.findChildViewById(view, missingId = R.id.tvCustomerName)) == null
                || (tvCreatedAt = ViewBindings.findChildViewById(view, missingId = R.id.tvDateEnded)) == null
                || (tvCustomer = ViewBindings.findChildViewById(view, missingId = R.id.tvDateStarted)) == null
                || (tvDuration = ViewBindings.findChildViewById(view, missingId = R.id.tvEarnings)) == null
                || (tvEndedAt = ViewBindings.findChildViewById(view, missingId = R.id.tvError)) == null
                || (tvStartedAt = ViewBindings.findChildViewById(view, missingId = R.id.tvStatus)) == null) {
            // missingId holds the first child view that was not found
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) view;
        this.binding = new InstantJobHistoryDetailBinding(root, content, layoutDetails, progress, toolbar,
                tvAddress, tvAmount, tvBookingId, tvCompletedAt, tvCreatedAt, tvCustomer, tvDuration,
                tvEndedAt, tvStartedAt);
        setContentView(root);
        InstantJobHistoryDetailBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        setSupportActionBar((Toolbar) toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        InstantJobHistoryDetailBinding navigationBinding = this.binding;
        if (navigationBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // The up arrow simply finishes; there is no state to save first.
        navigationBinding.toolbar.setNavigationOnClickListener(v -> finish());
        // The key must match what the opening screen writes; an absent key yields
        // DEFAULT_BOOKING_ID.
        int bookingId = getIntent().getIntExtra("extra_booking_id", DEFAULT_BOOKING_ID);
        // Zero, a negative id and a missing extra all end here, before any loading view is shown
        // or any request is launched.
        if (bookingId <= 0) {
            finish();
            return;
        }
        InstantJobHistoryDetailBinding progressBinding = this.binding;
        if (progressBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the spinner shows and the content stays hidden
        // while the load is pending.
        progressBinding.progress.setVisibility(0);
        InstantJobHistoryDetailBinding contentBinding = this.binding;
        if (contentBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        contentBinding.content.setVisibility(8);
        // The coroutine runs in lifecycleScope, so leaving the screen cancels it; the lambda
        // captures bookingId after the check above has validated it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> LoadJobDetailCoroutineKt.loadJobDetailCoroutine(this, bookingId, c));
    }

    // Drops the fractional seconds before parsing; an unparsable value is returned unchanged
    public static String formatTimestamp(String str) {
        // Null or blank input returns null rather than an empty string, so callers must handle
        // null.
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        try {
            // substringBefore cuts at the first dot, and passing the input itself as the third
            // argument keeps the whole string when there is no dot. For a time part of
            // 14:07:09.123 the .123 is dropped, and the pattern h:mm a renders the time as 2:07 PM
            // in an English locale. Month names and the AM/PM marker follow Locale.getDefault().
            return LocalDateTime.parse(StringsKt.substringBefore(str, ".", str),
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME).format(DateTimeFormatter.ofPattern("dd MMM yyyy, h:mm a",
                            Locale.getDefault()));
        } catch (Exception ignored) {
            // Any parse failure returns the input unchanged rather than null, for example a
            // trailing Z or offset on a value with no fraction to cut it off with.
            return str;
        }
    }
}
