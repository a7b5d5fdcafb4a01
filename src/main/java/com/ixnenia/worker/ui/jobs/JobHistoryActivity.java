/*
 * Activity that only sets its content from a fixed layout resource id in onCreate.
 */
package com.ixnenia.worker.ui.jobs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class JobHistoryActivity extends AppCompatActivity {
    @Override public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(2131427362);
    }
}
