package com.ixnenia.worker.ui.dashboard;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the job card binding; its root card becomes the item view.
 */
public final class JobCardViewHolder extends RecyclerView.ViewHolder {
    public final com.google.android.material.datepicker.d_2 binding;

    public JobCardViewHolder(com.google.android.material.datepicker.d_2 binding) {
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
