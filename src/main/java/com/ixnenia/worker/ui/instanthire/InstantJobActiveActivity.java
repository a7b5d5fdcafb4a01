/*
 * Runs the screen for an instant job the worker has taken, from heading to the customer through to
 * payment. onCreate builds the view binding by hand, reads the offer from the intent and closes if
 * it is absent. It then fills in service, address and estimate, starts the location broadcast
 * service for the booking, and attaches one InstantJobActiveClickListener per control, numbered 0
 * to 4. The status string drives refreshStatusViews, which picks the label and shows at most one
 * of the stage controls. Work the listeners launch runs in the lifecycle scope, and onDestroy
 * cancels activeJob if it is set.
 */
package com.ixnenia.worker.ui.instanthire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixnenia.worker.R;
import com.ixnenia.worker.data.models.NewInstantJobOffer;
import com.ixnenia.worker.data.repository.WorkerRepository2;
import com.ixnenia.worker.services.LocationBroadcastService;

import androidx.core.content.ContextCompat;

import com.ixnenia.worker.databinding.InstantJobActiveBinding;

import java.io.Serializable;

import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class InstantJobActiveActivity extends AppCompatActivity {

    public static final com.google.android.gms.internal.location.f_2 Companion =
            new com.google.android.gms.internal.location.f_2(12, 0);

    /**
     * Assigned in onCreate before any other use; each read checks for null and throws an
     * uninitialized-property error, so a read before onCreate fails loudly.
     */
    public InstantJobActiveBinding binding;

    /**
     * Set only after the intent carried a valid offer; if onCreate finished early it stays null
     * and every reader throws.
     */
    public NewInstantJobOffer offer;

    // Current job stage; refreshStatusViews() shows the controls that belong to it
    public String status = "Accepted";

    public String pendingToken;

    public final WorkerRepository2 repository = new WorkerRepository2();

    /**
     * If set, onDestroy cancels it so its work does not outlive the screen.
     */
    public Job activeJob;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root can be passed straight to
        // setContentView once the child lookups succeed.
        View view = getLayoutInflater().inflate(2131427358, null, false);
        int missingId;
        MaterialButton btnArrived;
        MaterialButton btnNavigate;
        MaterialButton btnStartWork;
        MaterialButton btnVerifyOtp;
        TextInputEditText etOtp;
        ImageView ivIcon;
        LinearLayout layoutOtp;
        LinearLayout layoutWaitingPayment;
        LinearLayout layoutInProgress;
        Toolbar toolbar;
        TextView tvAddress;
        TextView tvCompleted;
        TextView tvEstimate;
        TextView tvInfo;
        TextView tvServiceName;
        TextView tvStatus;
        // The || chain stops at the first missing view, so past this check all sixteen locals are
        // non-null and the binding can take them directly.
        if ((btnArrived = ViewBindings.findChildViewById(view, missingId = R.id.btnArrived)) == null
                || (btnNavigate = ViewBindings.findChildViewById(view, missingId = R.id.btnNavigate)) == null
                || (btnStartWork = ViewBindings.findChildViewById(view, missingId = R.id.btnStartWork)) == null
                || (btnVerifyOtp = ViewBindings.findChildViewById(view, missingId = R.id.btnVerifyOtp)) == null
                || (etOtp = ViewBindings.findChildViewById(view, missingId = R.id.etOtp)) == null
                || (ivIcon = ViewBindings.findChildViewById(view, missingId = R.id.ivIcon)) == null
                || (layoutOtp = ViewBindings.findChildViewById(view, missingId = R.id.layoutOtp)) == null
                || (layoutWaitingPayment = ViewBindings.findChildViewById(view, missingId = R.id.layoutWaitingPayment)) == null
                || (layoutInProgress = ViewBindings.findChildViewById(view, missingId = R.id.layoutWorkInProgress)) == null
                || (toolbar = ViewBindings.findChildViewById(view, missingId = R.id.toolbar)) == null
                || (tvAddress = ViewBindings.findChildViewById(view, missingId = R.id.tvAddress)) == null
                || (tvCompleted = ViewBindings.findChildViewById(view, missingId = R.id.tvDone)) == null
                || (tvEstimate = ViewBindings.findChildViewById(view, missingId = R.id.tvEstimate)) == null
                || (tvInfo = ViewBindings.findChildViewById(view, missingId = R.id.tvPhaseInfo)) == null
                || (tvServiceName = ViewBindings.findChildViewById(view, missingId = R.id.tvServiceName)) == null
                || (tvStatus = ViewBindings.findChildViewById(view, missingId = R.id.tvStatusText)) == null) {
            // missingId holds the first child view that was not found
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // The layout root must be a NestedScrollView; any other root type fails this cast with a
        // ClassCastException.
        NestedScrollView root = (NestedScrollView) view;
        this.binding = new InstantJobActiveBinding(root, btnArrived, btnNavigate, btnStartWork, btnVerifyOtp, etOtp,
                ivIcon, layoutOtp, layoutWaitingPayment, layoutInProgress, toolbar, tvAddress, tvCompleted,
                tvEstimate, tvInfo, tvServiceName, tvStatus);
        setContentView(root);
        // Reads the key that start() writes; a missing extra, or one of another type, becomes null
        // through the instanceof test instead of failing a cast.
        Serializable serializableExtra = getIntent().getSerializableExtra("extra_offer");
        NewInstantJobOffer extraOffer = serializableExtra instanceof NewInstantJobOffer
                ? (NewInstantJobOffer) serializableExtra
                : null;
        // Finishing and returning here skips everything below, so no location service is started
        // and no listener is attached for a screen without an offer.
        if (extraOffer == null) {
            finish();
            return;
        }
        this.offer = extraOffer;
        // binding was assigned above, so on this path this null check and the later ones on
        // binding and offer always pass.
        InstantJobActiveBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        setSupportActionBar(toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        InstantJobActiveBinding navigationBinding = this.binding;
        if (navigationBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // Action 0 makes the toolbar's navigation icon close the screen, matching the up arrow
        // enabled above.
        navigationBinding.toolbar.setNavigationOnClickListener(new InstantJobActiveClickListener(this, 0));
        InstantJobActiveBinding serviceBinding = this.binding;
        if (serviceBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        NewInstantJobOffer serviceOffer = this.offer;
        if (serviceOffer == null) {
            Intrinsics.throwUninitializedProperty("offer");
            throw null;
        }
        serviceBinding.tvServiceName.setText(serviceOffer.getServiceName());
        InstantJobActiveBinding addressBinding = this.binding;
        if (addressBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        NewInstantJobOffer addressOffer = this.offer;
        if (addressOffer == null) {
            Intrinsics.throwUninitializedProperty("offer");
            throw null;
        }
        addressBinding.tvAddress.setText(addressOffer.getAddress());
        InstantJobActiveBinding estimateBinding = this.binding;
        if (estimateBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        NewInstantJobOffer estimateOffer = this.offer;
        if (estimateOffer == null) {
            Intrinsics.throwUninitializedProperty("offer");
            throw null;
        }
        // The estimated price goes through a shared formatting helper, and the word estimated is
        // appended to the result.
        estimateBinding.tvEstimate.setText(org.slf4j.helpers.f_2.M(estimateOffer.getEstimatedPrice()) + " estimated");
        Intent serviceIntent = new Intent(this, LocationBroadcastService.class);
        NewInstantJobOffer bookingOffer = this.offer;
        if (bookingOffer == null) {
            Intrinsics.throwUninitializedProperty("offer");
            throw null;
        }
        // The booking id reaches the service under extra_active_booking_id, so the service
        // receives the id of the booking this screen runs.
        Intent trackingIntent = serviceIntent.putExtra("extra_active_booking_id", bookingOffer.getBookingId());
        // ContextCompat calls startForegroundService where the platform requires it and
        // startService otherwise. In the first case the service must call startForeground shortly
        // after it starts.
        ContextCompat.startForegroundService(this, trackingIntent);
        InstantJobActiveBinding navigateBinding = this.binding;
        if (navigateBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // Actions 1 to 4 bind navigate, arrived, verify OTP and start work. These numbers must
        // match the cases in InstantJobActiveClickListener.onClick, where any other number also
        // means start work.
        navigateBinding.btnNavigate.setOnClickListener(new InstantJobActiveClickListener(this, 1));
        InstantJobActiveBinding arrivedBinding = this.binding;
        if (arrivedBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        arrivedBinding.btnArrived.setOnClickListener(new InstantJobActiveClickListener(this, 2));
        InstantJobActiveBinding verifyBinding = this.binding;
        if (verifyBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        verifyBinding.btnVerifyOtp.setOnClickListener(new InstantJobActiveClickListener(this, 3));
        InstantJobActiveBinding startWorkBinding = this.binding;
        if (startWorkBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        startWorkBinding.btnStartWork.setOnClickListener(new InstantJobActiveClickListener(this, 4));
        // Runs last so the initial Accepted stage is shown with all views and listeners already in
        // place.
        refreshStatusViews();
    }

    /** Opens the active-job screen for an accepted offer. */
    public static void start(android.content.Context context, NewInstantJobOffer offer) {
        // Writes the offer as a Serializable under extra_offer, the key and type that onCreate
        // checks for.
        context.startActivity(new Intent(context, InstantJobActiveActivity.class).putExtra("extra_offer", offer));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check; cancel(null) passes no cause, which gives the
        // default cancellation.
        Job job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * Recomputes the status label and the visibility of the six stage views from status alone, so
     * it can be called after any change to status. For example, Arrived yields the label 📍 Arrived
     * — verify OTP and shows layoutOtp. It hides btnArrived, btnStartWork, layoutInProgress,
     * layoutWaitingPayment and tvCompleted.
     */
    public final void refreshStatusViews() {
        String statusText;
        InstantJobActiveBinding statusBinding = this.binding;
        if (statusBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // A switch on a String throws NullPointerException if status is null; cases are compared
        // with equals, so spelling and letter case must match exactly.
        switch (this.status) {
            case "Accepted":
                statusText = "🔵 Heading to customer";
                break;
            case "WorkEnded":
                statusText = "💳 Waiting for customer to pay";
                break;
            case "EnRoute":
                statusText = "🚗 En route";
                break;
            case "OtpVerified":
                statusText = "✅ Verified — billing started";
                break;
            case "Completed":
                statusText = "🎉 Payment received";
                break;
            case "InProgress":
                statusText = "🔨 Work in progress";
                break;
            case "Arrived":
                statusText = "📍 Arrived — verify OTP";
                break;
            default:
                // An unknown status is shown as its raw text, and the visibility checks below then
                // hide every stage view.
                statusText = this.status;
                break;
        }
        statusBinding.tvStatus.setText(statusText);
        InstantJobActiveBinding arrivedBinding = this.binding;
        if (arrivedBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden controls take no space. The Arrived
        // button shows while the worker is heading to the customer, in both Accepted and EnRoute.
        arrivedBinding.btnArrived.setVisibility(("Accepted".equals(this.status) || "EnRoute".equals(this.status)) ? 0 : 8);
        InstantJobActiveBinding otpBinding = this.binding;
        if (otpBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        otpBinding.layoutOtp.setVisibility("Arrived".equals(this.status) ? 0 : 8);
        InstantJobActiveBinding startWorkBinding = this.binding;
        if (startWorkBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        startWorkBinding.btnStartWork.setVisibility("OtpVerified".equals(this.status) ? 0 : 8);
        InstantJobActiveBinding inProgressBinding = this.binding;
        if (inProgressBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        inProgressBinding.layoutInProgress.setVisibility("InProgress".equals(this.status) ? 0
                : 8);
        InstantJobActiveBinding paymentBinding = this.binding;
        if (paymentBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        paymentBinding.layoutWaitingPayment.setVisibility("WorkEnded".equals(this.status) ? 0
                : 8);
        InstantJobActiveBinding completedBinding = this.binding;
        if (completedBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        completedBinding.tvCompleted.setVisibility("Completed".equals(this.status) ? 0
                : 8);
        // Only the two end states hand btnNavigate to a shared helper; for other states this
        // method leaves the button as it is.
        if ("Completed".equals(this.status) || "WorkEnded".equals(this.status)) {
            InstantJobActiveBinding navigateBinding = this.binding;
            if (navigateBinding == null) {
                Intrinsics.throwUninitializedProperty("binding");
                throw null;
            }
            MaterialButton btnNavigate = navigateBinding.btnNavigate;
            Intrinsics.checkNotNullExpressionValue(btnNavigate, "btnNavigate");
            org.slf4j.helpers.f_2.r(btnNavigate);
        }
    }
}
