/*
 * Dialog button handler that only dismisses the dialog it was clicked in. Both branches of the
 * actionIndex switch do the same thing, so any index gives the same result.
 */
package com.ixnenia.worker.ui.profile;

import android.content.DialogInterface;

import com.ixnenia.worker.ui.shop.VendorCartActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * ProfileMenuClickListener uses this with index 0 for the Cancel button of the Logout dialog.
     */
    public final int actionIndex;

    public DismissClickListener(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionIndex) {
            case 0 -> {
                int ignored = ProfileFragment.defaultCount;
                dialog.dismiss();
            }
            default -> {
                int ignored = VendorCartActivity.DEFAULT_VENDOR_ID;
                dialog.dismiss();
            }
        }
    }
}
