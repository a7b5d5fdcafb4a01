package com.ixnenia.worker.ui.jobs;

import android.os.Bundle;

import e.BaseActivity;

public final class JobHistoryActivity extends BaseActivity {
    @Override public final void onCreate(Bundle s) {
        // super.onCreate must be called, and runs before the layout is set.
        super.onCreate(s);
        setContentView(2131427362);
    }
}
