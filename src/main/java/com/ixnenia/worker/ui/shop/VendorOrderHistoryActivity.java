/*
 * Shows the order history for a shop named by the "shopName" extra. onCreate titles the toolbar,
 * finds the list, a progress bar, a LinearLayout and a TextView, shows the progress bar, and
 * passes all of them with the shop name to loadVendorOrders. That loader runs in a coroutine on
 * the lifecycle scope, which cancels it when the activity is destroyed.
 */
package com.ixnenia.worker.ui.shop;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VendorOrderHistoryActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427377);
        // The shop name may be null. It is used for the title and also handed unchanged to the
        // loader.
        String shopName = getIntent().getStringExtra("shopName");
        Toolbar toolbar = (Toolbar) this.findViewById(2131231359);
        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            // A usable name gives, for example, "Orders · Corner Store"; a null or blank name
            // falls back to "Order history".
            supportActionBar2.setTitle(shopName != null && !StringsKt.isBlank(shopName) ? "Orders \u00b7 ".concat(shopName)
                    : "Order history");
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) this.findViewById(2131231235);
        ProgressBar progressBar = (ProgressBar) this.findViewById(2131231208);
        LinearLayout linearLayout = (LinearLayout) this.findViewById(2131231051);
        TextView textView = (TextView) this.findViewById(2131231407);
        // The layout manager is set here, before the loader can supply an adapter, because
        // RecyclerView lays out no rows without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The progress bar is made visible before the load starts; the loader receives the same
        // view.
        progressBar.setVisibility(0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> VendorOrdersLoadLambdaKt.loadVendorOrders(this, shopName, progressBar, linearLayout, recyclerView, textView, c));
    }

    /**
     * The up button finishes the activity, as the toolbar's navigation listener does, and returns
     * true to mark the event handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
