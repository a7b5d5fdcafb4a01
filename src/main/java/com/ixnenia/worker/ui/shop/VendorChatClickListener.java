package com.ixnenia.worker.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Branch 0 closes the chat, 1 sends the typed text, and any other value opens an image picker.
 */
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
                    String obj = kotlin.text.w_2.x0(editText.getText().toString()).toString();
                    // When e0 reports true for the processed text, the click returns without
                    // sending anything.
                    if (!kotlin.text.w_2.e0(obj)) {
                        // The coroutine gets the processed text, not the raw field content.
                        g2.h_2.z(r1.a_2.k(vendorChatActivity), null, new VendorChatSendTextCoroutine(vendorChatActivity, obj, null), 3);
                        break;
                    } else {
                        return;
                    }
                } else {
                    // Reached only when etMessage has not been assigned yet.
                    Intrinsics.throwUninitializedPropertyAccessException("etMessage");
                    throw null;
                }
            default:
                List list3 = VendorChatActivity.QUICK_REPLIES;
                Intrinsics.checkNotNullParameter(vendorChatActivity, "this$0");
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                vendorChatActivity.startActivityForResult(intent, 101);
                break;
        }
    }
}
