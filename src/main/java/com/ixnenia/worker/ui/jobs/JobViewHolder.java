/*
 * RecyclerView holder for a job row: the binding's root, cast to MaterialCardView, becomes the
 * item view, and the binding is kept public for callers.
 */
package com.ixnenia.worker.ui.jobs;

import com.google.android.material.card.MaterialCardView;

import com.ixnenia.worker.databinding.ItemJobBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class JobViewHolder extends ViewHolder {
    public final ItemJobBinding binding;
    public JobViewHolder(ItemJobBinding b) { super((MaterialCardView) b.root); this.binding = b; }
}
