package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The app's merged click listener (an app class under a shrunk name, not Material's). Kind 7, the
 * instant-job history screen's toolbar back arrow, closes the screen.
 */
public final class o_2 implements View.OnClickListener {
    private final Activity host;

    public o_2(Activity host, int kind) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
