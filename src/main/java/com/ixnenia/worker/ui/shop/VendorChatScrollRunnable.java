/*
 * Scrolls the chat ScrollView of a VendorChatActivity to the end of its content when run. Both
 * branches do exactly the same thing, so the branch number does not change the result. Running it
 * before the scroll field is assigned throws an uninitialized-property exception.
 */
package com.ixnenia.worker.ui.shop;

import android.widget.ScrollView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VendorChatScrollRunnable implements Runnable {
    public final int branch;
    public final VendorChatActivity host;

    public VendorChatScrollRunnable(VendorChatActivity vendorChatActivity, int i) {
        this.branch = i;
        this.host = vendorChatActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.branch;
        VendorChatActivity vendorChatActivity = this.host;
        switch (i) {
            case 0:
                List list = VendorChatActivity.QUICK_REPLIES;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                ScrollView scrollView = vendorChatActivity.scroll;
                if (scrollView != null) {
                    // 130 is View.FOCUS_DOWN, which makes fullScroll move to the bottom of the
                    // content.
                    scrollView.fullScroll(130);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scroll");
                    throw null;
                }
            default:
                List list2 = VendorChatActivity.QUICK_REPLIES;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                ScrollView scrollView2 = vendorChatActivity.scroll;
                if (scrollView2 != null) {
                    scrollView2.fullScroll(130);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scroll");
                    throw null;
                }
        }
    }
}
