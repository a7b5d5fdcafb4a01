package com.ixnenia.worker.ui.earnings;

import android.os.Bundle;

import base.BaseActivity;

import com.ixnenia.worker.R;

/**
 * Screen only sets its layout; it keeps no state of its own.
 */
public final class EarningsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
    }
}
