/*
 * Holds the suspended state of ReferralActivity.fetchWallet between resumptions: result receives
 * the value delivered on resume, label records how far the method got, and savedState0 gives it
 * one slot for a value.
 */
package com.ixnenia.worker.ui.referral;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReferralContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState0;
    final ReferralActivity activity;
    public ReferralContinuation(ReferralActivity referralActivity, Continuation<? super ReferralContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = referralActivity;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption. fetchWallet is then re-entered with
        // null as its first argument, so any state it needs must come from this object.
        this.label |= Integer.MIN_VALUE;
        ReferralActivity referralActivity = this.activity;
        return referralActivity.fetchWallet(null, this);
    }
}
