package com.ixnenia.worker.ui.instanthire;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.ixnenia.worker.data.models.NewInstantJobOffer;

import coroutines.Launcher;

import lifecycle.LifecycleScopes;

import runtime.Checks;

public final class InstantJobOfferClickListener implements View.OnClickListener {

    public final InstantJobOfferActivity activity;
    // Selects which control of the screen this listener serves
    public final int action;

    public InstantJobOfferClickListener(InstantJobOfferActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InstantJobOfferActivity host = activity;
        switch (action) {
            // The countdown is cancelled before the accept request is launched. This keeps the
            // timer's onFinish from calling acceptOffer as well.
            case 0: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobOfferActivity.Companion;
                Checks.checkNotNullParameter(host, "this$0");
                NewInstantJobOffer offer = host.offer;
                // If the offer has not been set yet, the tap does nothing.
                if (offer != null) {
                    CountDownTimer countDownTimer = host.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    Log.d("InstantJobOffer",
                            "accept() bookingId=" + offer.getBookingId());
                    Launcher.launch(LifecycleScopes.of(host), null,
                            new AcceptOfferCoroutine(host, offer, null), 3);
                }
                return;
            }
            // Calls the same acceptOffer method the timer runs on expiry.
            default: {
                com.google.android.gms.internal.location.f_2 companion = InstantJobOfferActivity.Companion;
                Checks.checkNotNullParameter(host, "this$0");
                host.acceptOffer();
                return;
            }
        }
    }
}
