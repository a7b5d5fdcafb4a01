package com.ixnenia.worker.ui.notifications;

import androidx.lifecycle.G_2;
import androidx.lifecycle.ViewModel;

import com.ixnenia.worker.data.repository.WorkerRepository;

import g2.BuildersKt;
import h2.Intrinsics;
import kotlin.collections.r_2;
import kotlinx.coroutines.D_2;

public final class NotificationsViewModel extends ViewModel {

    public final WorkerRepository repository = new WorkerRepository();

    // Notifications list
    public final G_2 notificationsMutable =
            new G_2(r_2.INSTANCE);
    /**
     * The same objects as the mutable fields, so observers see every write.
     */
    public final G_2 notifications = notificationsMutable;

    // Loading flag
    public final G_2 loadingMutable = new G_2(Boolean.FALSE);
    public final G_2 loading = loadingMutable;

    public final void refresh(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // The flag is raised before the fetch block is created. Nothing in refresh lowers it
        // again.
        loadingMutable.i(Boolean.TRUE);
        BuildersKt.z(D_2.n(this), null, new FetchNotificationsBlock(this, token, null), 3);
    }
}
