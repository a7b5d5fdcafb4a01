/*
 * Handles dialog button and list clicks for both the job detail screen and the profile screen; the
 * type fixed at construction decides how the untyped target is cast and which suspending call is
 * launched. A target of the wrong class for its type value throws ClassCastException at the cast.
 */
package com.ixnenia.worker.ui.jobs;

import android.content.DialogInterface;

import com.ixnenia.worker.ui.profile.ProfileFragment;
import com.ixnenia.worker.ui.profile.ProfileLogoutActionKt;
import com.ixnenia.worker.utils.WorkerPrefs;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

public final class JobDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * JobDetailActivity for types 0 and 1, ProfileFragment for any other type.
     */
    public final Object target;

    public JobDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0: completion confirmed, 1: reject reason picked, otherwise: profile logout confirmed
        switch (this.type) {
            case 0:
                JobDetailActivity activity = (JobDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CompleteJobCoroutineKt.completeJobCoroutine(activity);
                return;
            case 1:
                JobDetailActivity activity2 = (JobDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The dialog's which index picks from this list, so it must hold the same items,
                // in the same order, as the list JobDetailClickListener shows.
                List<String> optionsReject = CollectionsKt.listOf(new String[]{"Too far", "Not my skill", "Already busy", "Other"});
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, c) -> ReasonSubmitContinuationKt.rejectJobWithToken(activity2, optionsReject, i, c));
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Dismisses first; requireContext then throws IllegalStateException if the
                // fragment is no longer attached.
                dialogInterface.dismiss();
                WorkerPrefs workerPrefs = new WorkerPrefs(profileFragment.requireContext());
                // Logout runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, c) -> ProfileLogoutActionKt.logout(profileFragment, workerPrefs, c));
                return;
        }
    }
}
