package com.ixnenia.worker.ui.earnings;

import androidx.lifecycle.G_2;
import androidx.lifecycle.c0_2;

import com.ixnenia.worker.data.repository.WorkerRepository;

import coroutines.Launcher;

import kotlinx.coroutines.D_2;

import runtime.Checks;

public final class EarningsViewModel extends c0_2 {

    public final WorkerRepository repository = new WorkerRepository();

    public final G_2 _result = new G_2();
    public final G_2 result = _result;

    public final G_2 _isLoading = new G_2(false);
    public final G_2 isLoading = _isLoading;

    public final void submitToken(String token) {
        Checks.checkNotNullParameter(token, "token");
        // The flag is raised before the coroutine is launched. A null token throws first and
        // leaves the flag untouched.
        _isLoading.i(true);
        Launcher.launch(D_2.n(this), null, new TokenSubmitCoroutine(this, token, null), 3);
    }
}
