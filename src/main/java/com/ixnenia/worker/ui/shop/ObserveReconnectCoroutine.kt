/*
 * Writes each connectivity emission into the shop screen's sync status text, suspending while it
 * collects.
 */
package com.ixnenia.worker.ui.shop

import android.widget.TextView
import com.ixnenia.worker.R
import com.ixnenia.worker.utils.ConnectivityFlowProducer

suspend fun ShopFragment.observeReconnect() {
    ConnectivityFlowProducer(requireContext()).collect {
        // Shows each emitted value; emissions after the view is gone are ignored.
        view?.findViewById<TextView>(R.id.syncStatus)?.text = "Syncing $it"
    }
}
