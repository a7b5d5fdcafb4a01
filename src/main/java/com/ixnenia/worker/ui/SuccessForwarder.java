/*
 * Adapts a Kotlin Function1 into a Play services OnSuccessListener, so each successful task result
 * is passed unchanged to the callback.
 */
package com.ixnenia.worker.ui;

import kotlin.jvm.functions.Function1;

import com.ixnenia.worker.ui.dashboard.DashboardFragment;
import com.ixnenia.worker.ui.shop.VendorCartActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessForwarder implements OnSuccessListener {
    public final int which;
    public final Function1 callback;

    public SuccessForwarder(int which, Function1 callback) {
        this.which = which;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        int which = this.which;
        // Every value of which ends in the same callback.invoke(obj). For case 1 and any other
        // value, the callback is first checked as non-null, which throws on null; case 0 invokes
        // it directly.
        switch (which) {
            case 0:
                callback.invoke(obj);
                return;
            case 1:
                int dashboardStable = DashboardFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                int cartStable = VendorCartActivity.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
