/*
 * Shows an approval-pending message with a button back to login. It inflates
 * pending_approval_activity, checks that the button and message view both exist and wraps them in
 * the e.c_2 binding before setContentView. The button starts LoginActivity in a fresh task and
 * finishes this screen.
 */
package com.ixnenia.worker.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.worker.R;

import kotlin.jvm.internal.Intrinsics;

public final class PendingApprovalActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public e.c_2 binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.pending_approval_activity, (ViewGroup) null, false);
        // missingId follows the view being looked up, so the exception at the end names the first
        // view not found.
        int missingId = R.id.btnBackToLogin;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, R.id.btnBackToLogin);
        if (button != null) {
            missingId = R.id.tvMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvMessage);
            if (textView != null) {
                this.binding = new e.c_2((LinearLayout) viewInflate, button, textView, 25);
                setContentView((LinearLayout) viewInflate);
                e.c_2 pendingApprovalBinding = this.binding;
                if (pendingApprovalBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // Callers can supply their own text in the 'message' extra; without it the default
                // text below is shown.
                String stringExtra = getIntent().getStringExtra("message");
                if (stringExtra == null) {
                    stringExtra = "Your application has been sent for approval. You'll be able to log in once admin verifies your details.";
                }
                ((TextView) pendingApprovalBinding.r_3).setText(stringExtra);
                e.c_2 pendingApprovalBinding2 = this.binding;
                if (pendingApprovalBinding2 != null) {
                    ((Button) pendingApprovalBinding2.q).setOnClickListener(v -> { startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)); finish(); });
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            }
        }
        // Reached only when a required view is missing from the layout; the message gives
        // missingId's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
