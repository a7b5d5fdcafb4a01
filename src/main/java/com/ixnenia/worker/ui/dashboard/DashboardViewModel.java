package com.ixnenia.worker.ui.dashboard;

import androidx.lifecycle.G_2;
import androidx.lifecycle.c0_2;

import com.ixnenia.worker.data.repository.WorkerRepository;

import kotlinx.coroutines.D_2;

public final class DashboardViewModel extends c0_2 {
    public final WorkerRepository repository = new WorkerRepository();
    public final G_2 mutableJobs = new G_2();
    public final G_2 mutableStatus = new G_2();
    public final G_2 mutableShops = new G_2(kotlin.collections.r_2.INSTANCE);
    public final G_2 mutableLoading = new G_2(Boolean.FALSE);
    /**
     * The public fields point to the same objects as the mutable ones, not copies.
     */
    public final G_2 jobs = this.mutableJobs;
    public final G_2 status = this.mutableStatus;
    public final G_2 shops = this.mutableShops;
    public final G_2 loading = this.mutableLoading;

    public final void loadDashboard(String token) {
        h2.b_2.i(token, "token");
        // Loading is set to true before the coroutine is launched, so observers see it before any
        // result arrives.
        this.mutableLoading.i(Boolean.TRUE);
        g2.h_2.z(D_2.n(this), null, new LoadDashboardCoroutine(this, token, null), 3);
    }
}
