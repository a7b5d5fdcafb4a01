/*
 * Notifications screen whose onCreate only inflates the activity_notifications layout resource,
 * with no other setup.
 */
package com.ixnenia.worker.ui.notifications;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnenia.worker.R;

public final class NotificationsActivity extends AppCompatActivity {
    @Override public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_notifications);
    }
}
