/*
 * Holds the suspended state of WalletActivity.requestWithdrawal: one saved object slot, a resume
 * label and the latest result.
 */
package com.ixnenia.worker.ui.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalletRefreshContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final WalletActivity this$0;

    public WalletRefreshContinuation(WalletActivity walletActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = walletActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes a null argument and this object, whose label now carries the resumption
        // flag.
        return this.this$0.requestWithdrawal(null, this);
    }
}
