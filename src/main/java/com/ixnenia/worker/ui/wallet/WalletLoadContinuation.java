/*
 * Holds the suspended state of WalletActivity.loadWithdrawals: one saved object slot, the label
 * marking where to resume, and the latest result.
 */
package com.ixnenia.worker.ui.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalletLoadContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final WalletActivity this$0;

    public WalletLoadContinuation(WalletActivity walletActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = walletActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = WalletActivity.INITIAL_STATE;
        // Setting the sign bit of label marks a resumption before loadWithdrawals is re-entered
        // with this object.
        return this.this$0.loadWithdrawals(this);
    }
}
