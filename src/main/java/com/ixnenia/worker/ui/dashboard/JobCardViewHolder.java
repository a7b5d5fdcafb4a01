package com.ixnenia.worker.ui.dashboard;

import com.google.android.material.card.MaterialCardView;

import i0.e0_2;

/**
 * Holds the job card binding; its root card becomes the item view.
 */
public final class JobCardViewHolder extends e0_2 {
    public final com.google.android.material.datepicker.d_2 binding;

    public JobCardViewHolder(com.google.android.material.datepicker.d_2 binding) {
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
