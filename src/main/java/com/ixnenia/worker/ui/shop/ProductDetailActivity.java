/*
 * Shows one product full screen, built only from intent extras: name, description, price, unit,
 * category, stock count and image URL. onCreate reads every extra first, then installs the toolbar
 * as the action bar with an up arrow. It loads the image with Glide into a PhotoView, which
 * supports zooming, and fills the text views. The toolbar's navigation click and
 * onSupportNavigateUp both just finish the activity.
 */
package com.ixnenia.worker.ui.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final class ProductDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427370);
        // A missing name becomes "" so both the action bar title and the name view get a non-null
        // string.
        String name = getIntent().getStringExtra("productName");
        String unit = "";
        if (name == null) {
            name = "";
        }
        String description = getIntent().getStringExtra("productDescription");
        // Without an extra, the price defaults to 0.0. The price line is formatted as rupees to
        // two decimals plus the unit, so 12.5 with unit "kg" shows "₹12.50 / kg". A missing unit
        // leaves "₹12.50 / ".
        double price = getIntent().getDoubleExtra("productPrice", 0.0);
        String unitExtra = getIntent().getStringExtra("productUnit");
        if (unitExtra != null) {
            unit = unitExtra;
        }
        String category = getIntent().getStringExtra("productCategory");
        // -1 is the no-count sentinel. Any value of 0 or more shows as "N in stock", so 0 gives "0
        // in stock", while a missing extra shows plain "In stock".
        int stockQty = getIntent().getIntExtra("productStockQty", -1);
        String imageUrl = getIntent().getStringExtra("productImageUrl");
        Toolbar toolbar = (Toolbar) findViewById(2131231359);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(name);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        PhotoView photoView = (PhotoView) findViewById(2131231201);
        Glide.with(this).load(imageUrl).into(photoView);
        ((TextView) findViewById(2131231398)).setText(name);
        TextView descriptionView = (TextView) findViewById(2131231397);
        // A null or blank description hides the view with GONE (8) so it leaves no empty gap.
        // VISIBLE (0) is set explicitly in the other branch.
        if (description != null && !StringsKt.isBlank(description)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(0);
        } else {
            descriptionView.setVisibility(8);
        }
        ((TextView) findViewById(2131231399))
                .setText(String.format("\u20b9%.2f / %s",
                Arrays.copyOf(new Object[]{Double.valueOf(price), unit}, 2)));
        // The category follows the same rule as the description: it is shown only when non-null
        // and not blank, and otherwise removed from the layout.
        TextView categoryView = (TextView) findViewById(2131231396);
        if (category != null && !StringsKt.isBlank(category)) {
            categoryView.setText(category);
            categoryView.setVisibility(0);
        } else {
            categoryView.setVisibility(8);
        }
        ((TextView) findViewById(2131231400)).setText(stockQty >= 0 ? stockQty + " in stock" : "In stock");
        ((TextView) findViewById(2131231476)).setText("Pinch or double-tap to zoom");
    }

    /**
     * The action bar's up button behaves like the toolbar listener: it closes the screen and
     * returns true to mark the event handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
