/*
 * Handles clicks for two OTP screen buttons, chosen by action. Action 0 joins the digit fields
 * into one string and passes it with the mobile to AuthViewModel.verifyOtp, which does the length
 * check. Any other code asks for a new OTP by launching RequestOtpAction on viewModelScope, but
 * only while the countdown is at or below zero. Both paths need OtpActivity.mobile to be set and
 * throw Kotlin's uninitialized-property exception when it is null.
 */
package com.ixnenia.worker.ui.auth;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OtpClickListener implements View.OnClickListener {
    public final int action;
    public final OtpActivity activity;

    public OtpClickListener(int action, OtpActivity otpActivity) {
        this.action = action;
        this.activity = otpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OtpActivity otpActivity = this.activity;
        switch (this.action) {
            case 0: {
                int defaultValue = OtpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(otpActivity, "this$0");
                AuthViewModel viewModel = otpActivity.getViewModel();
                String mobile = otpActivity.mobile;
                if (mobile != null) {
                    // joinToString with an empty separator, prefix and postfix and a limit of -1
                    // (no limit) concatenates what EditTextValueMapper yields for each field; if
                    // it yields 1 through 6, the result is '123456'.
                    viewModel.verifyOtp(mobile, CollectionsKt.joinToString(otpActivity.getOtpFields(), "", "", "", -1, "...", EditTextValueMapper.INSTANCE));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobile");
                    throw null;
                }
            }
            default: {
                int defaultValue = OtpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(otpActivity, "this$0");
                AuthViewModel viewModel = otpActivity.getViewModel();
                String mobile = otpActivity.mobile;
                if (mobile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobile");
                    throw null;
                }
                // Resend only once the countdown has run out
                // A value not set yet is null, and null counts as 0, so a resend
                // is allowed.
                Integer remaining = viewModel.mutableCountdown.getValue();
                if ((remaining == null ? Integer.valueOf(0) : remaining).intValue() <= 0) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestOtpAction(viewModel, mobile));
                    return;
                }
                // Countdown still above zero: the click is ignored and no message is shown.
                return;
            }
        }
    }
}
