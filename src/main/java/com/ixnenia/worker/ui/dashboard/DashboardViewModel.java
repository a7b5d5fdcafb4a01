/*
 * Holds the dashboard's profile, earnings, jobs and loading flag as LiveData that outlive
 * configuration changes, and starts their fetch. loadDashboard raises the loading flag at once and
 * launches fetchDashboardData in viewModelScope with this ViewModel and the token, so the work is
 * cancelled when the ViewModel is cleared.
 */
package com.ixnenia.worker.ui.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnenia.worker.data.models.EarningsSummary;
import com.ixnenia.worker.data.models.WorkerJob;
import com.ixnenia.worker.data.models.WorkerProfile;
import com.ixnenia.worker.data.repository.WorkerRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

public final class DashboardViewModel extends ViewModel {
    public final WorkerRepository repository = new WorkerRepository();
    public final MutableLiveData<WorkerProfile> mutableProfile = new MutableLiveData<>();
    public final MutableLiveData<EarningsSummary> mutableEarnings = new MutableLiveData<>();
    /**
     * jobs starts as an empty list and loading as false, so observers get a usable value before
     * any fetch.
     */
    public final MutableLiveData<List<WorkerJob>> mutableJobs = new MutableLiveData<>(CollectionsKt.emptyList());
    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>(Boolean.FALSE);
    /**
     * These public fields are the same objects as the mutable ones above, so observers of profile
     * see every value set on mutableProfile.
     */
    public final MutableLiveData<WorkerProfile> profile = this.mutableProfile;
    public final MutableLiveData<EarningsSummary> earnings = this.mutableEarnings;
    public final MutableLiveData<List<WorkerJob>> jobs = this.mutableJobs;
    public final MutableLiveData<Boolean> isLoading = this.mutableLoading;
    /** Observed by the dashboard; the loads report failures by leaving their values null. */
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public final void loadDashboard(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // setValue must run on the main thread, so loadDashboard must be called from it.
        this.mutableLoading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> FetchDashboardDataCoroutineKt.fetchDashboardData(this, token, c));
    }
}
