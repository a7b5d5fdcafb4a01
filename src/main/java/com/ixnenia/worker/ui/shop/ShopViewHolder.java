package com.ixnenia.worker.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ShopViewHolder extends RecyclerView.ViewHolder {
    public final TextView addressView;
    public final TextView countView;
    public final TextView distanceView;
    public final TextView nameView;
    public final TextView phoneView;
    public final TextView ratingView;
    public final TextView statusView;
    /**
     * Looks up the seven views of a shop row once when the row is inflated, so binding does no
     * view searches.
     */
    public ShopViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(2131231375);
        this.phoneView = (TextView) view.findViewById(2131231448);
        this.addressView = (TextView) view.findViewById(2131231426);
        this.ratingView = (TextView) view.findViewById(2131231413);
        this.statusView = (TextView) view.findViewById(2131231474);
        this.distanceView = (TextView) view.findViewById(2131231401);
        this.countView = (TextView) view.findViewById(2131231436);
    }
}
