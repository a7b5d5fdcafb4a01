/*
 * Handles WalletActivity clicks by branch number: branch 0 closes the activity and any other value
 * opens a withdrawal dialog. The dialog collects a UPI ID in a text field. For the Submit button
 * it hands that field and the activity to ConfirmClickListener, which receives them when Submit is
 * pressed.
 */
package com.ixnenia.worker.ui.wallet;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixnenia.worker.ui.partnerjobs.ConfirmClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class WalletClickListener implements View.OnClickListener {
    public final int branch;
    public final WalletActivity host;

    public WalletClickListener(WalletActivity walletActivity, int i) {
        this.branch = i;
        this.host = walletActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        WalletActivity walletActivity = this.host;
        switch (i) {
            case 0:
                int i2 = WalletActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                walletActivity.finish();
                return;
            default:
                int i3 = WalletActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                EditText editText = new EditText(walletActivity);
                editText.setHint("yourname@upi");
                // Input type 1 is plain text (TYPE_CLASS_TEXT), and the padding values are in
                // pixels.
                editText.setInputType(1);
                editText.setPadding(40, 30, 40, 30);
                // Withdrawal dialog with the UPI ID input as its custom view.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(walletActivity);
                // The title shows the activity's coins value as rupees, read when the dialog is
                // built rather than when Submit is pressed.
                builder.setTitle("Withdraw ₹" + walletActivity.coins);
                builder.setMessage("Enter your UPI ID. Your full coin balance will be cashed out.");
                builder.setView(editText);
                builder.setPositiveButton("Submit", new ConfirmClickListener(editText, walletActivity, 1));
                // With a null listener, Cancel only dismisses the dialog.
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
        }
    }
}
