package com.ixnenia.worker.ui.instanthire;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.ixnenia.worker.data.models.NewInstantJobOffer;

import kotlin.jvm.internal.Intrinsics;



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
            // timer's onFinish from declining the offer as well.
            case 0: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                NewInstantJobOffer offer = host.offer;
                // If the offer has not been set yet, the tap does nothing.
                if (offer != null) {
                    CountDownTimer countDownTimer = host.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    Log.d("InstantJobOffer",
                            "accept() bookingId=" + offer.getBookingId());
                    AcceptOfferCoroutineKt.acceptOfferCoroutine(host,
                            offer);
                }
                return;
            }
            // Calls the same rejectOffer method the timer runs on expiry.
            default: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.rejectOffer();
                return;
            }
        }
    }
}
