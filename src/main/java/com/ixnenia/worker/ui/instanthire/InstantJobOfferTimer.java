package com.ixnenia.worker.ui.instanthire;

import android.os.CountDownTimer;
import android.widget.TextView;

import runtime.Checks;

public final class InstantJobOfferTimer extends CountDownTimer {

    public final InstantJobOfferActivity activity;

    public InstantJobOfferTimer(InstantJobOfferActivity activity) {
        // Counts down 15,000 ms in 1,000 ms ticks; on expiry it calls acceptOffer.
        super(15000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        com.google.android.gms.internal.location.f_2 companion = InstantJobOfferActivity.Companion;
        activity.acceptOffer();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        com.google.android.material.datepicker.d_2 offerBinding = activity.binding;
        if (offerBinding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        // Rounds up so the last second still shows 1
        ((TextView) offerBinding.e).setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }
}
