/*
 * Java form of a suspend lambda on CoroutineScope. It keeps the order inputs given at click time
 * and, when run, hands them to the cart submit coroutine.
 */
package com.ixnenia.worker.ui.shop;

import com.ixnenia.worker.data.models.VendorCartItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine the cart's place-order click launches (DashboardJobClickListener kind 5): submits
 * the parsed items, the address and the notes through VendorCartSubmitCoroutine.
 */
public final class PlaceOrderCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final VendorCartActivity activity;
    private final List<VendorCartItem> items;
    private final String address;
    private final String notes;

    public PlaceOrderCoroutine(VendorCartActivity activity, List<VendorCartItem> items, String address, String notes) {
        this.activity = activity;
        this.items = items;
        this.address = address;
        this.notes = notes;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The continuation is passed straight on, so whatever the submit returns, a result or the
        // suspension marker, is also this coroutine's answer.
        return new VendorCartSubmitCoroutine(activity, items, address, notes).invoke(continuation);
    }
}
