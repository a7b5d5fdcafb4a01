/*
 * Groups the views of the active instant-job screen so screen code can drive its buttons, fields
 * and sections through one object. The screen finds each view and passes them all to the public
 * constructor, which stores them unchanged. getRoot returns the NestedScrollView that wraps the
 * content. The OTP, waiting-for-payment and in-progress LinearLayouts are separate fields, so each
 * can be shown or hidden on its own.
 */
package com.ixnenia.worker.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of the active instant-job screen (layout activity_instant_job_active); the screen
 * looks its views up itself and hands them in.
 */
public final class InstantJobActiveBinding implements ViewBinding {
    /**
     * root is public and is also what getRoot returns, so both give the same NestedScrollView.
     */
    public final NestedScrollView root;
    public final MaterialButton btnArrived;
    public final MaterialButton btnNavigate;
    public final MaterialButton btnStartWork;
    public final MaterialButton btnVerifyOtp;
    public final TextInputEditText etOtp;
    public final ImageView ivIcon;
    public final LinearLayout layoutOtp;
    public final LinearLayout layoutWaitingPayment;
    public final LinearLayout layoutInProgress;
    public final Toolbar toolbar;
    public final TextView tvAddress;
    public final TextView tvCompleted;
    public final TextView tvEstimate;
    public final TextView tvInfo;
    public final TextView tvServiceName;
    public final TextView tvStatus;

    /**
     * The constructor keeps every reference as given and checks none for null. Its seventeen
     * parameters must come in this order. Buttons of the same type, or TextViews of the same type,
     * can be swapped at the call site without a compile error, and each field would then hold the
     * wrong view.
     */
    public InstantJobActiveBinding(NestedScrollView root, MaterialButton btnArrived, MaterialButton btnNavigate,
                                   MaterialButton btnStartWork, MaterialButton btnVerifyOtp, TextInputEditText etOtp,
                                   ImageView ivIcon, LinearLayout layoutOtp, LinearLayout layoutWaitingPayment,
                                   LinearLayout layoutInProgress, Toolbar toolbar, TextView tvAddress,
                                   TextView tvCompleted, TextView tvEstimate, TextView tvInfo, TextView tvServiceName,
                                   TextView tvStatus) {
        this.root = root;
        this.btnArrived = btnArrived;
        this.btnNavigate = btnNavigate;
        this.btnStartWork = btnStartWork;
        this.btnVerifyOtp = btnVerifyOtp;
        this.etOtp = etOtp;
        this.ivIcon = ivIcon;
        this.layoutOtp = layoutOtp;
        this.layoutWaitingPayment = layoutWaitingPayment;
        this.layoutInProgress = layoutInProgress;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvCompleted = tvCompleted;
        this.tvEstimate = tvEstimate;
        this.tvInfo = tvInfo;
        this.tvServiceName = tvServiceName;
        this.tvStatus = tvStatus;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
