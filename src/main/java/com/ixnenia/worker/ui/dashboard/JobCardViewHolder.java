/*
 * Keeps an active-job card binding for the adapter; the binding's root card, field a, becomes the
 * holder's item view.
 */
package com.ixnenia.worker.ui.dashboard;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnenia.worker.databinding.ItemActiveJobBinding;

public final class JobCardViewHolder extends RecyclerView.ViewHolder {
    public final ItemActiveJobBinding binding;

    public JobCardViewHolder(ItemActiveJobBinding binding) {
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
