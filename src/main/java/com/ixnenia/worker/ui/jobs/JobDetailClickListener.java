/*
 * One OnClickListener class serves the job detail screen's buttons, and the action index fixed at
 * construction picks its behaviour. Each case first checks that the activity is non-null. It then
 * acts on the activity directly (finishing it, or setting mode and starting the gallery image
 * picker), launches a coroutine in the activity's lifecycle scope, or opens an AlertDialog whose
 * buttons JobDialogClickListener handles. Coroutines started here are cancelled with that
 * lifecycle scope when the activity is destroyed.
 */
package com.ixnenia.worker.ui.jobs;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import org.slf4j.helpers.f_2;
import androidx.lifecycle.LifecycleOwnerKt;
import com.ixnenia.worker.databinding.ActivityJobDetailBinding;
import kotlin.coroutines.EmptyCoroutineContext;

// Click handlers for JobDetailActivity; the action index selects the button.
public final class JobDetailClickListener implements android.view.View.OnClickListener {
    public final JobDetailActivity activity;
    /**
     * Index 0 to 7 selects a case; any other value falls to the default case, which shows the
     * accept-first message.
     */
    public final int action;

    public JobDetailClickListener(JobDetailActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JobDetailActivity activity = this.activity;
        int i = this.action;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Builds a new JobStatusUpdater on each click and runs its suspending update
                // inside the lifecycle coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new JobStatusUpdater(activity).update(c));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Mark as Completed?");
                builder.setMessage("Confirm that the job is fully completed before marking done.");
                // Type 0 makes the Yes button run completeJobCoroutine; Cancel has no listener, so
                // it only closes the dialog.
                JobDialogClickListener listener = new JobDialogClickListener(activity, 0);
                builder.setPositiveButton("Yes, Completed", listener);
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Records the photo stage before starting the gallery picker; cases 4 and 5 repeat
                // this with During and After, so the three cases differ only in the stored string.
                activity.mode = "Before";
                android.content.Intent intent = new android.content.Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.resultLauncher.launch(intent);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.mode = "During";
                android.content.Intent intent2 = new android.content.Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.resultLauncher.launch(intent2);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.mode = "After";
                android.content.Intent intent3 = new android.content.Intent("android.intent.action.PICK", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.resultLauncher.launch(intent3);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Accept runs acceptJobWithToken with the activity and the coroutine's
                // continuation.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AcceptJobWithTokenKt.acceptJobWithToken(activity, c));
                return;
            case 7:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                builder2.setTitle("Reject Job?");
                // Order matters: the dialog passes the tapped row's index, and
                // JobDialogClickListener type 1 looks it up in its own copy of these four strings,
                // so both lists must stay identical; for example, tapping Already busy sends index
                // 2.
                CharSequence[] rejectReasons = {"Too far", "Not my skill", "Already busy", "Other"};
                JobDialogClickListener listener2 = new JobDialogClickListener(activity, 1);
                builder2.setItems(rejectReasons, listener2);
                builder2.show();
                return;
            default:
                ActivityJobDetailBinding activityJobDetailBinding = activity.binding;
                // The binding must already be set; otherwise Intrinsics throws
                // UninitializedPropertyAccessException and the throw null line is never reached.
                if (activityJobDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                CoordinatorLayout root = activityJobDetailBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                f_2.H(root, "Accept job to unlock customer number", false);
                return;
        }
    }
}
