/*
 * RecyclerView holder for a notification row: the binding's field, cast to MaterialCardView,
 * becomes the item view, and the whole binding stays available to callers.
 */
package com.ixnenia.worker.ui.notifications;

import com.google.android.material.card.MaterialCardView;

import com.ixnenia.worker.databinding.ItemNotificationBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class NotificationViewHolder extends ViewHolder {
    public final ItemNotificationBinding binding;
    public NotificationViewHolder(ItemNotificationBinding b) { super((MaterialCardView) b.a); this.binding = b; }
}
