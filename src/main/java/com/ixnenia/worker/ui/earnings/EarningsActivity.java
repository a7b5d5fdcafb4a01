/*
 * Hosts the earnings screen, setting its layout as content in onCreate after the base call; the
 * class also serves as an EarningsPaymentHost.
 */
package com.ixnenia.worker.ui.earnings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnenia.worker.R;

public final class EarningsActivity extends AppCompatActivity implements EarningsPaymentHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
    }
}
