package com.ixnenia.worker.ui.jobs;

import android.content.DialogInterface;

import com.ixnenia.worker.ui.profile.ProfileFragment;
import com.ixnenia.worker.ui.profile.ProfileLogoutAction;
import com.ixnenia.worker.utils.WorkerPrefs;

import g2.BuildersKt;
import h2.Intrinsics;
import org.slf4j.helpers.f_2;
import r1.LifecycleOwnerKt;

import java.util.List;

public final class JobDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's type depends on the type value: JobDetailActivity for 0 and 1, ProfileFragment
     * otherwise. A wrong pairing throws ClassCastException.
     */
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
                BuildersKt.z(LifecycleOwnerKt.getLifecycleScope(activity), null, new CompleteJobCoroutine(activity, null), 3);
                return;
            case 1:
                JobDetailActivity activity2 = (JobDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // This must stay in the same order as the dialog items in JobDetailClickListener,
                // since i indexes into it.
                List optionsReject = f_2.x(new String[]{"Too far", "Not my skill", "Already busy", "Other"});
                BuildersKt.z(LifecycleOwnerKt.getLifecycleScope(activity2), null, new ReasonSubmitContinuation(activity2, optionsReject, i, null), 3);
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // The dialog is dismissed before the logout work is started.
                dialogInterface.dismiss();
                WorkerPrefs workerPrefs = new WorkerPrefs(profileFragment.O());
                BuildersKt.z(LifecycleOwnerKt.getLifecycleScope(profileFragment), null, new ProfileLogoutAction(workerPrefs, profileFragment, null), 3);
                return;
        }
    }
}
