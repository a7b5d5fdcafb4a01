/*
 * Keeps earnings state for the screen and submits a token. submitToken rejects a null token and
 * marks loading as true. It then runs TokenSubmitCoroutineKt.submitTokenRequest in viewModelScope,
 * so the request is cancelled when the ViewModel is cleared. Each public LiveData field points at
 * the same object as its underscore twin.
 */
package com.ixnenia.worker.ui.earnings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnenia.worker.data.models.EarningsSummary;
import com.ixnenia.worker.data.repository.WorkerRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

public final class EarningsViewModel extends ViewModel {

    public final WorkerRepository repository = new WorkerRepository();

    public final MutableLiveData<EarningsSummary> _result = new MutableLiveData<>();
    public final MutableLiveData<EarningsSummary> result = _result;

    public final MutableLiveData<Boolean> _isLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isLoading = _isLoading;

    public final void submitToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // LiveData.setValue must run on the main thread, so callers must invoke submitToken from
        // there.
        _isLoading.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> TokenSubmitCoroutineKt.submitTokenRequest(this, token, c));
    }
}
