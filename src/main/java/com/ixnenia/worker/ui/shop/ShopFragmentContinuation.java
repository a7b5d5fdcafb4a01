/*
 * Holds the suspended state of ShopFragment.loadShops: result takes the value delivered on resume,
 * label records progress, and two saved-state slots keep values across suspension.
 */
package com.ixnenia.worker.ui.shop;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShopFragmentContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState0;
    Object savedState1;
    final ShopFragment fragment;
    public ShopFragmentContinuation(ShopFragment shopFragment, Continuation<? super ShopFragmentContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = shopFragment;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags a resumption. loadShops is re-entered with null as its first
        // argument, so it must rely on this object's fields.
        this.label |= Integer.MIN_VALUE;
        ShopFragment shopFragment = this.fragment;
        return shopFragment.loadShops(null, this);
    }
}
