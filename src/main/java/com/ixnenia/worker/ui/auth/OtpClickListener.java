package com.ixnenia.worker.ui.auth;

import android.view.View;

/**
 * Action 0 verifies the code typed into the OTP fields. Any other action requests a new OTP.
 */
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
                h2.b_2.i(otpActivity, "this$0");
                AuthViewModel viewModel = otpActivity.getViewModel();
                String mobile = otpActivity.mobile;
                if (mobile != null) {
                    // Fields are joined in list order with no separator. Digits 1 to 6 give
                    // "123456", and verifyOtp rejects any result that is not 6 characters.
                    viewModel.verifyOtp(mobile, kotlin.collections.p_2.a0((Iterable) otpActivity.getOtpFields(), "", null, null, EditTextValueMapper.INSTANCE, 30));
                    return;
                } else {
                    h2.b_2.Z("mobile");
                    throw null;
                }
            }
            default: {
                int defaultValue = OtpActivity.DEFAULT_VALUE;
                h2.b_2.i(otpActivity, "this$0");
                AuthViewModel viewModel = otpActivity.getViewModel();
                String mobile = otpActivity.mobile;
                if (mobile == null) {
                    h2.b_2.Z("mobile");
                    throw null;
                }
                // Resend only once the countdown has run out
                Object current = viewModel.mutableCountdown.e;
                // A value equal to G_2.k_3 is treated as null, and null counts as 0, so a resend
                // is allowed.
                Number remaining = (Integer) (current == androidx.lifecycle.G_2.k_3 ? null : current);
                if ((remaining == null ? Integer.valueOf(0) : remaining).intValue() <= 0) {
                    g2.h_2.z(kotlinx.coroutines.D_2.n(viewModel), null, new RequestOtpAction(viewModel, mobile, null), 3);
                    return;
                }
                // While the countdown is above zero, the click does nothing and shows no message.
                return;
            }
        }
    }
}
