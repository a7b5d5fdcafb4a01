/*
 * Handles clicks for VendorChatActivity by branch number: branch 0 closes the activity, branch 1
 * sends the typed message, and any other value opens the system picker for an image. Sending
 * launches a coroutine in the activity's lifecycle scope that runs VendorChatSendTextCoroutine
 * with the trimmed text, so the send is cancelled if the activity is destroyed first. The picked
 * image is delivered back to the activity's result handling with request code 101.
 */
package com.ixnenia.worker.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VendorChatClickListener implements View.OnClickListener {
    public final int branch;
    public final VendorChatActivity host;

    public VendorChatClickListener(VendorChatActivity vendorChatActivity, int i) {
        this.branch = i;
        this.host = vendorChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.branch;
        VendorChatActivity vendorChatActivity = this.host;
        switch (i) {
            case 0:
                List list = VendorChatActivity.QUICK_REPLIES;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                vendorChatActivity.finish();
                break;
            case 1:
                List list2 = VendorChatActivity.QUICK_REPLIES;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                EditText editText = vendorChatActivity.etMessage;
                if (editText != null) {
                    // The text is trimmed before the blank check and before sending, so leading
                    // and trailing whitespace is never sent.
                    String obj = StringsKt.trim(editText.getText().toString()).toString();
                    // When isBlank reports true for the trimmed text, the click returns without
                    // sending anything.
                    if (!StringsKt.isBlank(obj)) {
                        // launch returns at once, so the click handler does not wait for the send
                        // to finish.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vendorChatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new VendorChatSendTextCoroutine(vendorChatActivity, obj).invoke(c));
                        break;
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("etMessage");
                    throw null;
                }
            default:
                List list3 = VendorChatActivity.QUICK_REPLIES;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // The activity's result handling receives 101 as the request code for this pick.
                vendorChatActivity.startActivityForResult(intent, 101);
                break;
        }
    }
}
