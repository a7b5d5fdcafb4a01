/*
 * Holds the jobs screens' state as LiveData and starts each operation as a coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. The three list loaders
 * and updateJobStatus first set a Loading state synchronously on the calling thread, then hand off
 * to a suspending function that receives this view model. Detail, accept, reject and upload launch
 * without setting any state first. Because setValue is used, these entry points must be called on
 * the main thread.
 */
package com.ixnenia.worker.ui.jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnenia.worker.data.repository.WorkerRepository;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import com.ixnenia.worker.data.models.WorkerJobDetail;
import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class JobsViewModel extends ViewModel {

    public final WorkerRepository repository = new WorkerRepository();

    // ── Job list LiveData ─────────────────────────────────────────────────────
    public final MutableLiveData<JobsUiState> _jobsState = new MutableLiveData<>();
    /**
     * The unprefixed fields are the same objects as their underscore twins, not copies, so a value
     * set through either one reaches observers of both.
     */
    public final MutableLiveData<JobsUiState> jobsState = _jobsState;

    public final MutableLiveData<JobsUiState> _activeJobsState = new MutableLiveData<>();

    public final MutableLiveData<JobsUiState> _historyState = new MutableLiveData<>();

    /**
     * Starts with no value, unlike the action states, which start at ActionIdle.
     */
    public final MutableLiveData<WorkerJobDetail> _jobDetailState = new MutableLiveData<>();

    // ── Action state LiveData ─────────────────────────────────────────────────
    public final MutableLiveData<ActionState> _actionState = new MutableLiveData<>(ActionIdle.INSTANCE);

    public final void loadAvailableJobs(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        _jobsState.setValue(JobsLoading.INSTANCE);
        launch((s, c) -> LoadAvailableJobsCoroutineKt.loadAvailableJobsCoroutine(this, token, c));
    }

    public final void loadHistory(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        _historyState.setValue(JobsLoading.INSTANCE);
        launch((s, c) -> LoadHistoryCoroutineKt.loadHistoryCoroutine(this, token, c));
    }

    public final void loadActiveJobs(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        _activeJobsState.setValue(JobsLoading.INSTANCE);
        launch((s, c) -> LoadActiveJobsCoroutineKt.loadActiveJobsCoroutine(this, token, c));
    }

    /**
     * Static and null-checked through getClass(). For example, updateJobStatus(vm, "t", 2, "InProgress")
     * runs updateJobStatusCoroutine(vm, "t", 2, "InProgress", "").
     */
    public static void updateJobStatus(JobsViewModel viewModel, String token, int jobId, String status) {
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(token, "token");
        // Set synchronously before launch, so it comes before anything the coroutine does.
        viewModel._actionState.setValue(ActionLoading.INSTANCE);
        viewModel.launch((s, c) -> UpdateJobStatusCoroutineKt.updateJobStatusCoroutine(viewModel, token, jobId, status, "", c));
    }

    // ── The states and calls the screens use, over the fields above ─────────────
    public final MutableLiveData<ActionState> actionState = _actionState;
    /**
     * Upload state starts at Idle; uploadProgressPhoto does not change it before launching.
     */
    public final MutableLiveData<ActionState> _uploadState = new MutableLiveData<>(ActionIdle.INSTANCE);
    public final MutableLiveData<ActionState> uploadState = _uploadState;
    public final MutableLiveData<WorkerJobDetail> jobDetailState = _jobDetailState;
    /** My jobs (loadActiveJobs loads them) and the history (loadHistory loads it). */
    public final MutableLiveData<JobsUiState> activeJobsState = _activeJobsState;
    public final MutableLiveData<JobsUiState> historyState = _historyState;

    /**
     * Shared launcher for every operation: an empty extra context leaves the coroutine on
     * viewModelScope's own dispatcher, and DEFAULT start schedules it at once.
     */
    private void launch(Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public final void loadJobs(String token) {
        // Only refreshes activeJobsState; jobsState is left untouched, and loadAvailableJobs is
        // what fills that one.
        loadActiveJobs(token);
    }

    public final void resetActionState() {
        // Puts the action state back to ActionIdle, the same value it starts with.
        _actionState.setValue(ActionIdle.INSTANCE);
    }

    public final void updateJobStatus(String token, int jobId, String status) {
        updateJobStatus(this, token, jobId, status);
    }

    public final void completeJob(String token, int jobId, String status) {
        // Identical to updateJobStatus: completion is just a status update with the given status
        // string.
        updateJobStatus(this, token, jobId, status);
    }

    public final void loadJobDetail(String token, int jobId) {
        // Unlike the list loaders, this sets no Loading state and does not null-check the token.
        launch((s, c) -> LoadJobDetailCoroutineKt.loadJobDetailCoroutine(this, token, jobId, c));
    }

    public final void acceptJob(String token, int jobId) {
        launch((s, c) -> AcceptJobCoroutineKt.acceptJobCoroutine(this, token, jobId, c));
    }

    public final void rejectJob(String token, int jobId, String reason) {
        launch((s, c) -> RejectJobCoroutineKt.rejectJobCoroutine(this, token, jobId, reason, c));
    }

    public final void uploadProgressPhoto(String token, int jobId, String stage, File file, String caption) {
        // Note the argument order: the coroutine takes file before stage, the reverse of this
        // method's parameters.
        launch((s, c) -> UploadPhotoCoroutineKt.uploadPhotoCoroutine(this, token, jobId, file, stage, caption, c));
    }
}
