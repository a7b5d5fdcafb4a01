package com.ixnenia.worker.ui.instanthire;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixnenia.worker.databinding.InstantJobOfferBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InstantJobOfferTimer extends CountDownTimer {

    public final InstantJobOfferActivity activity;

    public InstantJobOfferTimer(InstantJobOfferActivity activity) {
        // Counts down 15,000 ms in 1,000 ms ticks; on expiry it declines, as the reject button does.
        super(15000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.rejectOffer();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        InstantJobOfferBinding offerBinding = activity.binding;
        if (offerBinding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // Rounds up so the last second still shows 1
        offerBinding.countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }
}
