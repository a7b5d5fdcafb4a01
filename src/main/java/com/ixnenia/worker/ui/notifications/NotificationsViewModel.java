/*
 * Keeps the notification list and a loading flag as LiveData and fetches notifications in a
 * coroutine on viewModelScope. refresh raises the loading flag synchronously, then hands this view
 * model and the token to fetchNotificationsBlock. loadNotifications is just another name for
 * refresh.
 */
package com.ixnenia.worker.ui.notifications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixnenia.worker.data.models.WorkerNotification;
import com.ixnenia.worker.data.repository.WorkerRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

public final class NotificationsViewModel extends ViewModel {

    public final WorkerRepository repository = new WorkerRepository();

    // Notifications list
    public final MutableLiveData<List<WorkerNotification>> notificationsMutable =
            new MutableLiveData<>(CollectionsKt.emptyList());
    /**
     * Both aliases are the very same object as notificationsMutable, which starts as an empty list
     * rather than null, so the first value observers see is an empty list.
     */
    public final MutableLiveData<List<WorkerNotification>> notifications = notificationsMutable;
    public final MutableLiveData<List<WorkerNotification>> _notifications = notificationsMutable;

    // Loading flag
    public final MutableLiveData<Boolean> loadingMutable = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> loading = loadingMutable;
    public final MutableLiveData<Boolean> _loading = loadingMutable;

    public final void refresh(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // setValue requires the main thread, so refresh must be called there.
        loadingMutable.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> FetchNotificationsBlockKt.fetchNotificationsBlock(this, token, c));
    }

    public final void loadNotifications(String token) {
        refresh(token);
    }
}
