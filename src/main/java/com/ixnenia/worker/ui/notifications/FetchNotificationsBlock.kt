package com.ixnenia.worker.ui.notifications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Loads the notifications for the token; a failed request yields an empty list.
suspend fun NotificationsViewModel.fetchNotificationsBlock(token: String) {
            val result = repository.fetchNotifications(token)
            // A failed request shows as the empty state, the same as having no notifications.
            _notifications.value = result.getOrNull() ?: emptyList()
            _loading.value = false
}

// Marks the notification as read on the server, then flags it as read in the current list.
fun NotificationsViewModel.markAsRead(token: String, id: Int) {
    viewModelScope.launch {
        repository.markNotificationRead(token, id)
        // A null list stays null; only the entry with this id changes.
        _notifications.value = _notifications.value?.map {
            if (it.id == id) it.copy(isRead = true) else it
        }
    }
}
