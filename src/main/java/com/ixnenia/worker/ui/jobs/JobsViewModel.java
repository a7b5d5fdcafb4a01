package com.ixnenia.worker.ui.jobs;

import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModel;

import com.ixnenia.worker.data.repository.WorkerRepository;

import g2.BuildersKt;
import h2.Intrinsics;
import kotlinx.coroutines.D_2;

public final class JobsViewModel extends ViewModel {

    public final WorkerRepository repository = new WorkerRepository();

    // ── Job list LiveData ─────────────────────────────────────────────────────
    public final G_2 acceptMutable = new G_2();
    /**
     * These are the same objects as the mutable fields, so readers see every write.
     */
    public final G_2 acceptState = acceptMutable;

    public final G_2 cancelMutable = new G_2();
    public final G_2 cancelState = cancelMutable;

    public final G_2 startMutable = new G_2();
    public final G_2 startState = startMutable;

    public final G_2 completeMutable = new G_2();
    public final G_2 completeState = completeMutable;

    // ── Action state LiveData ─────────────────────────────────────────────────
    public final G_2 jobsMutable = new G_2(ActionIdle.INSTANCE);
    public final G_2 jobsState = jobsMutable;

    public final void acceptJob(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // The state is set before the coroutine object is built and handed to BuildersKt.z.
        acceptMutable.i(JobsLoading.INSTANCE);
        BuildersKt.z(D_2.n(this), null, new LoadJobsCoroutine2(this, token, null), 3);
    }

    public final void startJob(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        startMutable.i(JobsLoading.INSTANCE);
        BuildersKt.z(D_2.n(this), null, new LoadActiveJobsCoroutine(this, token, null), 3);
    }

    public final void cancelJob(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        cancelMutable.i(JobsLoading.INSTANCE);
        BuildersKt.z(D_2.n(this), null, new LoadHistoryCoroutine(this, token, null), 3);
    }

    /**
     * Static and null-checked through getClass(). For example, fetchJobs(vm, "t", 2, "plumber")
     * builds UpdateJobStatusCoroutine(vm, "t", 2, "plumber", "").
     */
    public static void fetchJobs(JobsViewModel viewModel, String token, int page, String query) {
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(token, "token");
        viewModel.jobsMutable.i(ActionLoading.INSTANCE);
        BuildersKt.z(D_2.n(viewModel), null, new UpdateJobStatusCoroutine(viewModel, token, page, query, "", null), 3);
    }
}
