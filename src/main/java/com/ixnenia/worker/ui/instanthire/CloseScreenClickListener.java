package com.ixnenia.worker.ui.instanthire;

import android.app.Activity;
import android.view.View;

/**
 * Closes its host screen on a click; the instant-job history screen (kind 7) sets it on its
 * toolbar's back arrow.
 */
public final class CloseScreenClickListener implements View.OnClickListener {
    private final Activity host;

    public CloseScreenClickListener(Activity host, int kind) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
