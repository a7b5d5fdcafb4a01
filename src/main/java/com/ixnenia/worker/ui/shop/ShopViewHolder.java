/*
 * Caches the seven TextViews of one shop row once, at inflation, so binding a recycled row does no
 * further lookups.
 */
package com.ixnenia.worker.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnenia.worker.R;

public final class ShopViewHolder extends RecyclerView.ViewHolder {
    public final TextView ownerView;
    public final TextView countView;
    public final TextView distanceView;
    public final TextView nameView;
    public final TextView shopNameView;
    public final TextView ratingView;
    public final TextView statusView;
    public ShopViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(2131231375);
        // shopNameView and ownerView use R.id constants without casts, so the generic findViewById
        // infers TextView from the field type. The other lookups use numeric IDs with explicit
        // casts.
        this.shopNameView = view.findViewById(R.id.tvShopName);
        this.ownerView = view.findViewById(R.id.tvOwner);
        this.ratingView = (TextView) view.findViewById(2131231413);
        this.statusView = (TextView) view.findViewById(2131231474);
        this.distanceView = (TextView) view.findViewById(2131231401);
        this.countView = (TextView) view.findViewById(2131231436);
    }
}
