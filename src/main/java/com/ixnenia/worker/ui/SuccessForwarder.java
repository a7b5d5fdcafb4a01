package com.ixnenia.worker.ui;

import S2.l_2;

import com.ixnenia.worker.ui.dashboard.DashboardFragment;
import com.ixnenia.worker.ui.shop.VendorCartActivity;

public final class SuccessForwarder implements J1.f_2 {
    public final int which;
    public final l_2 callback;

    public SuccessForwarder(int which, l_2 callback) {
        this.which = which;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        int which = this.which;
        l_2 callback = this.callback;
        // Every branch passes obj to callback unchanged. Any which other than 0 or 1 takes the
        // default branch, so adding a case changes nothing unless its body differs.
        switch (which) {
            case 0:
                callback.invoke(obj);
                return;
            case 1:
                int dashboardStable = DashboardFragment.$stable;
                h2.b_2.i(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                int cartStable = VendorCartActivity.$stable;
                h2.b_2.i(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
