/*
 * Keeps the auth screens' state: validation failures and running work are published to
 * mutableState as AuthState values, and a countdown number is kept in mutableCountdown. state and
 * countdown hold the same objects as their mutable fields, so they are not read-only views.
 * Background work runs as coroutines in viewModelScope, and the countdown Job, when one is set, is
 * cancelled when the ViewModel is cleared.
 */
package com.ixnenia.worker.ui.auth;

import com.ixnenia.worker.data.repository.WorkerRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class AuthViewModel extends ViewModel {
    /**
     * Null until assigned, which is why onCleared checks it before cancelling.
     */
    public Job countdownJob;
    public final WorkerRepository repository = new WorkerRepository();
    /**
     * Starts as IdleState so an observer receives a value as soon as it subscribes.
     */
    public final MutableLiveData<AuthState> mutableState = new MutableLiveData<>(IdleState.INSTANCE);
    public final MutableLiveData<AuthState> state = this.mutableState;
    public final MutableLiveData<Integer> mutableCountdown = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Integer> countdown = this.mutableCountdown;

    @Override // androidx.lifecycle.c0_2
    public final void onCleared() {
        Job job = this.countdownJob;
        if (job != null) {
            // Passing null cancels with the default cancellation cause.
            job.cancel((CancellationException) null);
        }
    }

    public final void showError(String str) {
        this.mutableState.setValue(new AuthError(str));
    }

    public final void verifyOtp(String mobile, String otp) {
        // Only the length is checked: exactly 6 trimmed characters, digits or not. Loading is set
        // only once this passes.
        if (StringsKt.trim(otp).toString().length() != 6) {
            showError("Enter the 6-digit OTP");
            return;
        }
        this.mutableState.setValue(LoadingState.INSTANCE);
        // Running in viewModelScope ties VerifyOtpAction to this ViewModel, so it is cancelled
        // when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyOtpAction(this, mobile, otp));
    }
}
