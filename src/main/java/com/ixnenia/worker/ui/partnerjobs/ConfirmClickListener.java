/*
 * Handles a dialog's confirm button for one of two confirmations, chosen by actionIndex: 0 accepts
 * a partner job shown in PartnerJobsActivity, and any other value reads a UPI ID from an EditText
 * and asks WalletActivity for a withdrawal. The meaning of target and payload changes with
 * actionIndex, so the caller must pair them to match, or the casts in onClick throw
 * ClassCastException. Both branches run their work in the activity's lifecycle scope, so it is
 * cancelled when that activity is destroyed.
 */
package com.ixnenia.worker.ui.partnerjobs;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnenia.worker.data.models.PartnerWorkerJob;
import com.ixnenia.worker.ui.wallet.WalletActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.text.StringsKt;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0 for job acceptance, any other value for withdrawal.
     */
    public final int actionIndex;

    public final KeyEvent.Callback target;

    public final Object payload;

    public ConfirmClickListener(KeyEvent.Callback target, Object payload, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionIndex) {
            case 0 -> {
                // Accept the partner job
                PartnerJobsActivity activity = (PartnerJobsActivity) target;
                PartnerWorkerJob job = (PartnerWorkerJob) payload;
                int ignored = PartnerJobsActivity.DEFAULT_TAB;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AcceptJobCoroutineKt.acceptJobCoroutine(activity, job, c));
            }
            default -> {
                // Withdraw to the entered UPI ID
                EditText input = (EditText) target;
                WalletActivity activity = (WalletActivity) payload;
                int ignored = WalletActivity.INITIAL_STATE;
                // Trimming first means "  name@bank " is passed on as "name@bank".
                String upi = StringsKt.trim((CharSequence) input.getText().toString()).toString();
                // The only check is that an @ is present: "abc" shows the toast and returns
                // without launching anything, and any string that contains @ goes on to the
                // request.
                if (!StringsKt.contains(upi, "@", false)) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "Enter a valid UPI ID (e.g. name@bank)", 0).show();
                    return;
                }
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> activity.requestWithdrawal(upi, c));
            }
        }
    }
}
