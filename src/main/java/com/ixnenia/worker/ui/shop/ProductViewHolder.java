/*
 * Caches the six TextViews of one product row when it is inflated, for VendorProductAdapter to
 * fill on each bind.
 */
package com.ixnenia.worker.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView addButton;
    public final TextView categoryView;
    public final TextView descriptionView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView stockView;
    public ProductViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(2131231438);
        this.descriptionView = (TextView) view.findViewById(2131231437);
        this.priceView = (TextView) view.findViewById(2131231439);
        this.stockView = (TextView) view.findViewById(2131231440);
        this.categoryView = (TextView) view.findViewById(2131231435);
        // The add control is a TextView used as a button. The adapter gives it its own click
        // listener, separate from the one on the whole itemView.
        this.addButton = (TextView) view.findViewById(2131230830);
    }
}
