package com.ixnenia.worker.ui.auth;

import com.ixnenia.worker.data.repository.WorkerRepository;

import kotlinx.coroutines.t0_2;

/**
 * Holds the auth state and the OTP countdown. state and countdown are the same objects as the
 * mutable fields they expose.
 */
public final class AuthViewModel extends androidx.lifecycle.c0_2 {
    public t0_2 job;
    public final WorkerRepository repository = new WorkerRepository();
    public final androidx.lifecycle.G_2 mutableState = new androidx.lifecycle.G_2(IdleState.INSTANCE);
    public final androidx.lifecycle.G_2 state = this.mutableState;
    public final androidx.lifecycle.G_2 mutableCountdown = new androidx.lifecycle.G_2(Integer.valueOf(0));
    public final androidx.lifecycle.G_2 countdown = this.mutableCountdown;

    @Override // androidx.lifecycle.c0_2
    public final void b() {
        kotlinx.coroutines.l0_2 job = this.job;
        if (job != null) {
            job.e(null);
        }
    }

    public final void showError(String str) {
        this.mutableState.i(new AuthError(str));
    }

    public final void verifyOtp(String mobile, String otp) {
        // Only the length is checked: exactly 6 characters after x0, digits or not. Loading is set
        // only once this passes.
        if (kotlin.text.w_2.x0(otp).toString().length() != 6) {
            showError("Enter the 6-digit OTP");
            return;
        }
        this.mutableState.i(LoadingState.INSTANCE);
        g2.h_2.z(kotlinx.coroutines.D_2.n(this), null, new VerifyOtpAction(this, mobile, otp, null), 3);
    }
}
