/*
 * Holds the suspended state of WalletActivity.loadWallet across suspension points: two saved
 * object slots, a resume label and the latest result.
 */
package com.ixnenia.worker.ui.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WalletSubmitContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final WalletActivity this$0;

    public WalletSubmitContinuation(WalletActivity walletActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = walletActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = WalletActivity.INITIAL_STATE;
        // Setting the sign bit of label marks a resumption before loadWallet is re-entered with
        // this object.
        return this.this$0.loadWallet(this);
    }
}
